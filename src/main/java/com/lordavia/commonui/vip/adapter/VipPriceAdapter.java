/*
 * RecyclerView adapter for a list of VIP price plans with single selection. setPrices copies the
 * list and preselects the first promotional plan, or else the first plan. A tap replaces the
 * selection, rebinds all rows and notifies the OnPriceSelectedListener. FeedbackHelper's current
 * style picks the item layout when holders are created and the item size on each bind; widths are
 * fractions of the screen size read in the constructor.
 */
package com.lordavia.commonui.vip.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.db.FeedbackHelper;
import com.lordavia.commonapi.entiy.VipPrice;
import com.lordavia.commonui.R;

import java.util.ArrayList;
import java.util.List;

public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.ViewHolder> {
    /**
     * Adapter-owned copy; setPrices replaces its contents instead of keeping the caller's list.
     */
    private List<VipPrice> prices = new ArrayList<>();
    /**
     * Compared by reference when binding, so only the identical object in prices is shown as
     * selected.
     */
    private VipPrice selectedPrice;
    private Context context;

    private OnPriceSelectedListener priceListener;
    /**
     * Screen pixel size is read once at construction and not updated afterwards.
     */
    private int screenWidth;
    private int screenHeight;

    public VipPriceAdapter(Context context) {
        this.context=context;
        DisplayMetrics dm =new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth=dm.widthPixels;
        screenHeight=dm.heightPixels;
    }

    public VipPrice getSelectedPrice() {
        return selectedPrice;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final VipPrice vipPrice = prices.get(position);
        if(selectedPrice==vipPrice){
            holder.itemView.setSelected(true);
        }else{
            holder.itemView.setSelected(false);
        }
        holder.nameTv.setText(vipPrice.getName());

        // Preformatted display strings win when present. Otherwise prices are in hundredths: price
        // 1990 shows "19.9" through float division, and original price 2990 shows "29.90" through
        // two-decimal formatting.
        if (!TextUtils.isEmpty(vipPrice.getShowPrice())) {
            holder.unitTv.setText(vipPrice.getShowUnit());
            holder.priceTv.setText(vipPrice.getShowPrice());
            holder.originPriceTv.setText(context.getString(R.string.price_org,vipPrice.getShowOriginalPrice()));
            // Strike-through is set or cleared in both branches because recycled views keep paint
            // flags from earlier binds.
            if (vipPrice.getOriginal_price() != vipPrice.getPrice()) {
                holder.originPriceTv.setPaintFlags(holder.originPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.originPriceTv.setPaintFlags(holder.originPriceTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            holder.unitTv.setText(context.getString(R.string.currency_unit));
            holder.priceTv.setText(String.valueOf(vipPrice.getPrice() / 100f));
            String org= String.format("%.2f",vipPrice.getOriginal_price()/100f);
            holder.originPriceTv.setText(context.getString(R.string.price_org,org));
            if (vipPrice.getOriginal_price() != vipPrice.getPrice()) {
                holder.originPriceTv.setPaintFlags(holder.originPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.originPriceTv.setPaintFlags(holder.originPriceTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // Visibility is set both ways for the same recycling reason.
        if(!vipPrice.isIs_promotion()) {
            holder.discountTv.setVisibility(View.GONE);
        }else{
            holder.discountTv.setVisibility(View.VISIBLE);
            holder.discountTv.setText(R.string.flash_sales);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because the bound position can be stale; a
                // negative value means the holder no longer maps to an item.
                int position=holder.getAdapterPosition();
                if(position<0) return;
                selectedPrice=prices.get(position);
                // A full rebind clears the old highlight and applies the new one.
                notifyDataSetChanged();
                if(priceListener!=null){
                    priceListener.onPriceSelected(selectedPrice);
                }
            }
        });

        // Two-row style gives 43% of screen width, one-row style 23%, and any other style 23%
        // width and 26% screen height. On a 1080-pixel-wide screen, for example, that is 464 or
        // 248 pixels.
        ViewGroup.LayoutParams linearParams =(ViewGroup.LayoutParams) holder.itemView.getLayoutParams();
        if(FeedbackHelper.getInstance().getStyle()==FeedbackHelper.FeedbackStyle.STYLE_COMPARISON_TWO_ROW){
            linearParams.width = (int) (screenWidth*0.43f);
        }else if(FeedbackHelper.getInstance().getStyle()==FeedbackHelper.FeedbackStyle.STYLE_COMPARISON_ONE_ROW){
            linearParams.width = (int) (screenWidth*0.23f);
        }else{
            linearParams.height=(int)(screenHeight*0.26f);
            linearParams.width = (int) (screenWidth*0.23f);
        }

        holder.itemView.setLayoutParams(linearParams);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both comparison styles inflate the two-row item layout; every other style uses the
        // default item layout.
        if(FeedbackHelper.getInstance().getStyle()==FeedbackHelper.FeedbackStyle.STYLE_COMPARISON_TWO_ROW){
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.vip_price_item_two_row,parent,false));
        }else if(FeedbackHelper.getInstance().getStyle()==FeedbackHelper.FeedbackStyle.STYLE_COMPARISON_ONE_ROW){
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.vip_price_item_two_row,parent,false));
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.vip_price_item,parent,false));
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    /**
     * selectedPrice changes here only when a promotion exists or it is still null, so a selection
     * from an earlier call can survive. An empty list with no prior selection throws at get(0).
     */
    public void setPrices(List<VipPrice> prices) {
        this.prices.clear();
        this.prices.addAll(prices);
        for(VipPrice vipPrice:this.prices){
            if(vipPrice.isIs_promotion()){
                selectedPrice=vipPrice;
                break;
            }
        }
        if(selectedPrice==null){
            selectedPrice=this.prices.get(0);
        }

        notifyDataSetChanged();
    }

    public void setOnPriceSelectedListener(OnPriceSelectedListener listener){
        this.priceListener=listener;
    }

    /**
     * Looks up the five text views once per inflated item, so binding does no repeated lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView nameTv;
        TextView unitTv ;
        TextView priceTv;
        TextView originPriceTv;
        TextView discountTv;
        View itemView;

        ViewHolder(View itemView){
            super(itemView);
            nameTv = itemView.findViewById(R.id.vip_time_tv);
            unitTv = itemView.findViewById(R.id.vip_price_unit);
            priceTv = itemView.findViewById(R.id.price_tv);
            originPriceTv = itemView.findViewById(R.id.origin_price);
            discountTv = itemView.findViewById(R.id.discount_tv);
            this.itemView=itemView;
        }
    }

    /**
     * Called only on a user tap, not when setPrices preselects a plan.
     */
    public interface OnPriceSelectedListener{
        void onPriceSelected(VipPrice price);
    }
}
