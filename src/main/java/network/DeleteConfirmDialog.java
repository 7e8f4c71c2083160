package network;

import androidx.lifecycle.LifecycleOwner;

import request.ConfirmDialog;

/**
 * Entry point of the app's HTTP requests: get/post/delete(owner).api(request).body(json)
 * .request(listener). The owner's lifecycle decides whether the reply is still delivered.
 */
public final class DeleteConfirmDialog {

    private DeleteConfirmDialog() {
    }

    public static ConfirmDialog get(LifecycleOwner owner) {
        return new ConfirmDialog(owner, "GET");
    }

    public static ConfirmDialog post(LifecycleOwner owner) {
        return new ConfirmDialog(owner, "POST");
    }

    public static ConfirmDialog delete(LifecycleOwner owner) {
        return new ConfirmDialog(owner, "DELETE");
    }
}
