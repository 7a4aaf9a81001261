/*
 * Keeps a RecyclerView list that mixes caller items with text rows and ad rows, and reveals caller
 * items in batches. Items added while others are still queued go to pendingItems so that order is
 * kept. When the last shown row is bound and loading more is enabled, loadNextBatch moves up to
 * maxBatchSize queued items into displayItems and requests an ad row at the old end. Ad rows are
 * added later from the callback set in loadAdAt, and batch notifications are posted rather than
 * sent during binding.
 */
package com.lordavia.core.component;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.manager.l;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.m;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.f;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.q;
import com.lordavia.ad.strategy.AdStrategy;
import com.lordavia.core.R;

import java.util.ArrayList;
import java.util.List;

public class BaseAdRecyclerViewAdapter<T> extends RecyclerView.Adapter {

    protected int maxBatchSize;

    /**
     * Rows the RecyclerView shows. Entries may be caller items of type T, TextItem, AdItem or
     * View, and getItem returns null for the last three.
     */
    private List<Object> displayItems = new ArrayList<>();

    /**
     * Caller items not shown yet, kept in order; while this list is non-empty, insert(T) appends
     * here so new items stay behind the queued ones.
     */
    private List<Object> pendingItems = new ArrayList<>();

    protected LayoutInflater inflater;

    private Context context;

    private int  adInterval;

    private int adCount;

    private boolean loadMore;

    private ViewGroup adContainer;

    public Context getContext() {
        return context;
    }

    @Nullable
    public T getItem(int position) {
        if (position < 0 || position >= displayItems.size()) {
            return null;
        }
        Object item = displayItems.get(position);
        return item instanceof View || item instanceof TextItem || item instanceof AdItem ? null : (T) item;
    }

    @Override
    public int getItemCount() {
        return displayItems == null ? 0 : displayItems.size();
    }

    /**
     * TextItem rows get type 0 and every other row, caller items included, gets type 1.
     * onCreateViewHolder maps these to the empty-data layout and the item layout.
     */
    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        Object original = displayItems.get(position);
        if (item == null && original instanceof TextItem) {
            return 0;
        } else if(item == null && original instanceof AdItem){
            return 1;
        }
        return 1;
    }

    protected int getItemLayoutRes() {
        return R.layout.express_ad_view_item;
    }
    protected String getStrategyKey() {
        return "item_list";
    }

    protected int getEmptyLayoutRes() {
        return R.layout.no_data_view_item;
    }


    public void insert(T t) {
        if (pendingItems.size() == 0) {
            displayItems.add(t);
            notifyItemInserted(displayItems.size() - 1);
        } else {
            pendingItems.add(t);
        }
    }



    /**
     * Items are found with equals. A match in displayItems is replaced and refreshed; otherwise
     * the queued copy is replaced with no notification.
     */
    public void update(T t) {
        int index = displayItems.indexOf(t);
        if(index != -1) {
            displayItems.remove(index);
            displayItems.add(index, t);
            notifyItemChanged(index, "null");
        }else{
            index = pendingItems.indexOf(t);
            pendingItems.remove(index);
            pendingItems.add(index, t);
        }
    }

    /**
     * Positions inside the shown range, or any position while nothing is queued, go into
     * displayItems; otherwise the offset goes into pendingItems. Example: with 10 shown and 5
     * queued, insert(12, x) puts x at pending index 2.
     */
    public void insert(int adapterPosition, T t) {
        if (adapterPosition < displayItems.size() || pendingItems.size() == 0) {
            displayItems.add(adapterPosition, t);
            notifyDataSetChanged();
        } else {
            pendingItems.add(adapterPosition - displayItems.size(), t);
        }
    }

    public void update(int adapterPosition, T t) {
        displayItems.set(adapterPosition, t);
        notifyItemChanged(adapterPosition, "null");
    }

    // on binding view

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        int  viewType = holder.getItemViewType();
        // Holders are reused, so the container is emptied before the item's object receives it
        // together with the item's index.
        if(viewType == 1 && displayItems.get(position) instanceof AdItem){
            ContainerViewHolder containerViewHolder = (ContainerViewHolder) holder;
            AdItem item = (AdItem) displayItems.get(position);
            containerViewHolder.container.removeAllViews();
            q nativeAd = item.getNativeAd();
            if(nativeAd != null) {
                nativeAd.b(containerViewHolder.container, item.getIndex());
            }
        }else if(viewType == 0){
            TipViewHolder tipViewHolder = (TipViewHolder) holder;
            tipViewHolder.tipView.setText(((TextItem)displayItems.get(position)).getText());
        }

        // Binding the last row starts the next batch at the current item count.
        if(loadMore && adInterval > maxBatchSize){
            if(position == getItemCount() -1){
                loadNextBatch(position + 1);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            int layoutId = getEmptyLayoutRes();
            View view = inflater.inflate(layoutId, parent, false);
            holder = new TipViewHolder(view);
        } else {
            int layoutId = getItemLayoutRes();

            View itemView = inflater.inflate(layoutId, parent, false);
            holder = new ContainerViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Returns at once when adInterval is positive and nothing is queued. Position 0 means the list
     * was empty, so no ad is requested and the whole list is refreshed. Otherwise an ad is
     * requested for the old end and the appended range is announced.
     */
    private void loadNextBatch(int position) {

        if (adInterval > 0 && pendingItems.size() == 0) {
            return;
        }
        int count = 0;
        boolean need = true;

        if (position == 0) {
            need = false;
        }

        final boolean need2 = need;
        final int myPosition = position;

        if (myPosition > 0) {
            loadAdAt(myPosition);
        }

        // At most maxBatchSize items move per call. Example: with maxBatchSize 10 and 25 queued,
        // 10 move and 15 remain; with 7 queued, all 7 move.
        if (pendingItems.size() > maxBatchSize) {
            for (int i = 0; i < maxBatchSize; ++i) {
                displayItems.add(pendingItems.remove(0));
                ++count;
            }
        } else {
            int total = pendingItems.size();
            count += total;
            displayItems.addAll(pendingItems);
            pendingItems.clear();
        }
        final int myCount = count;
        // RecyclerView rejects change notifications while it is computing a layout, which includes
        // binding, so they are posted 3 ms later on the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (need2) {
                    notifyItemRangeInserted(myPosition, myCount);
                } else {
                    notifyDataSetChanged();
                }
            }
        },3);


    }

    private class TipViewHolder extends RecyclerView.ViewHolder {
        TextView tipView;
        TipViewHolder(View itemView) {
            super(itemView);
            tipView = itemView.findViewById(R.id.tvTip);
        }
    }

    private class ContainerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        ContainerViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.root);
        }
    }

    /**
     * Text row shown with the empty-data layout as view type 0.
     */
    public static class TextItem {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Returns null, so loadAdAt requests nothing, when no AdStrategy exists for getStrategyKey()
     * or its isShow() is false.
     */
    @Nullable
    private l getAdProvider() {
        AdStrategy adStrategy = com.bytedance.sdk.commonsdk.biz.proguard.ka.c.C().v(getStrategyKey());
        if(adStrategy == null || !adStrategy.isShow()){
            return null;
        }
        return m.a(adStrategy);
    }

    /**
     * Every AdItem is created with index 0; on an empty list it is appended, and adCount counts
     * the ad rows added.
     */
    private void insertAdItem(int index, f nativeAd) {
        if(displayItems.size() > 0){
            displayItems.add(index, new AdItem(0, nativeAd));
            adCount++;
        }
        else{
            displayItems.add(new AdItem(0, nativeAd));
            adCount++;
        }
        notifyItemInserted(index);
    }

    /**
     * The callback is registered before the a(adContainer, 1) call. Only a positive code adds an
     * AdItem, at the index captured when loadAdAt was called.
     */
    private void loadAdAt(final int index) {
        l aggAdsProvider = getAdProvider();
        if (aggAdsProvider == null) {
            return;
        }
        f nativeAd = aggAdsProvider.j(adContainer);
        if (nativeAd != null) {
            f.a_2 callback = new f.a_2(){
                @Override
                public void a(f nativeAd,int code) {
                    if(code>0){
                        insertAdItem(index, nativeAd);
                    }
                }
            };
            nativeAd.O(callback);
            nativeAd.a(adContainer, 1);
        }
    }

    /**
     * Row holding the object obtained in loadAdAt and the index that onBindViewHolder passes along
     * with the container.
     */
    public static class AdItem {

        private f nativeAd;

        private int index;
        public AdItem(int index, f nativeAd) {
            this.index = index;
            this.nativeAd = nativeAd;
        }

        public int getIndex() {
            return index;
        }

        public f getNativeAd() {
            return nativeAd;
        }
    }
}
