package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.ui.recycler.ExpandableRecyclerAdapter;
import app.ui.recycler.RecyclerHolder;

/**
 * Base of the list adapters that take their context, row layout and items (the payment and
 * country pickers). The callers set these up under two sets of names (setup… / set…) and read the
 * items as items or data. A list may select one row by itself once: the row at the auto-select
 * position (the first by default) is clicked when it is first bound.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerHolder> extends ExpandableRecyclerAdapter<VH> {

    private Context context;
    private int layoutId;
    private List<T> items = new ArrayList<>();
    private boolean autoSelectPending = true;
    private int autoSelectPosition = 0;

    protected BaseListAdapter() {
    }

    protected BaseListAdapter(Context context, int layoutId, List<T> data) {
        setupContext(context);
        setupLayout(layoutId);
        setupData(data);
    }

    public void setupContext(Context context) {
        this.context = context;
    }

    public void setupLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    /** A null list keeps no items. */
    public void setupData(List<T> data) {
        this.items = data != null ? data : new ArrayList<>();
    }

    public void setContext(Context context) {
        setupContext(context);
    }

    public void setLayoutId(int layoutId) {
        setupLayout(layoutId);
    }

    public void setData(List<T> data) {
        setupData(data);
    }

    public Context getContext() {
        return context;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getItemLayoutId() {
        return layoutId;
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public boolean isAutoSelectPending() {
        return autoSelectPending;
    }

    public void setAutoSelectPending(boolean pending) {
        this.autoSelectPending = pending;
    }

    public boolean isAutoSelect() {
        return autoSelectPending;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelectPending = autoSelect;
    }

    public int getAutoSelectPosition() {
        return autoSelectPosition;
    }

    public View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
