package app.autotrack;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A RecyclerView holder around one view binding: the binding's root is the item view.
 */
public class BindingViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
    @NonNull
    private final T binding;

    public BindingViewHolder(@NonNull T binding) {
        // The item view is the binding's root, so holder and binding always describe the same
        // views.
        super(binding.getRoot());
        this.binding = binding;
    }

    @NonNull
    public T getBinding() {
        return binding;
    }
}
