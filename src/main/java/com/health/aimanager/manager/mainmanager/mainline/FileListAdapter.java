package com.health.aimanager.manager.mainmanager.mainline;

import java.util.Collection;

/** What a list adapter offers its screen: adding rows and the row listener. */
public interface FileListAdapter<Data> {
    void addAllData(Collection<Data> datas);

    void setAdapterListener(BaseRecyclerAdapter.OnItemClickListener<Data> listener);
}
