package com.health.aimanager.manager.filemanager;

import java.io.File;

/**
 * 文档: documents (doc, pdf, ppt, xls, txt and their x forms), largest first.
 */
public class DocumentFilesActivity extends BaseFileListActivity {

    public static final String[] TYPES = {".doc", ".docx", ".pdf", ".ppt", ".pptx", ".xls", ".xlsx", ".txt"};

    @Override
    public String getPageTitle() {
        return "文档";
    }

    @Override
    public String accept(File file) {
        return file.isFile() && MusicFilesActivity.endsWithAny(file.getName(), TYPES) ? file.getParent() : null;
    }
}
