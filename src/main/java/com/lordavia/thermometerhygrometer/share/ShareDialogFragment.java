/*
 * Dialog that shows a grid of share-target icons chosen by content type and shares through
 * ShareUtils when one is tapped. Its arguments give the type under ARGS_SHARE_TYPE and, for video,
 * a file path under ARGS_SHARE_VIDEO_PATH. The icon list built from the type feeds a small
 * adapter, and each tapped drawable id is mapped back to a platform before the share call and
 * dismissal. Drawable resource ids thus serve both as the images and as the item keys.
 */
package com.lordavia.thermometerhygrometer.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bytedance.sdk.commonsdk.biz.proguard.gromore.GromoreAdProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ShareUtils;
import com.lordavia.xiaomi.thermometerhygrometer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享的dilogfragment
 */

public class ShareDialogFragment extends DialogFragment {
    private GridView gridView;
    private ShareUtils.ContentType shareType;
    private String videoPath;

    @Override
    public int getTheme() {
        // Custom dialog style from resources.
        return R.style.default_dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.share_grid, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown; both values are read from them here.
        shareType = (ShareUtils.ContentType) getArguments().getSerializable("ARGS_SHARE_TYPE");
        videoPath = getArguments().getString("ARGS_SHARE_VIDEO_PATH");
        gridView = (GridView) view.findViewById(R.id.grid_view);
        ShareItemAdapter adapter = new ShareItemAdapter(getActivity());
        // Order is Facebook, Google, then YouTube and Instagram for video or Twitter otherwise,
        // then Other. Video therefore gets 5 icons and other types 4.
        List<Integer> icons = new ArrayList<Integer>();
        icons.add(R.drawable.icon_facebook);
        icons.add(R.drawable.icon_google);
        if (shareType == ShareUtils.ContentType.VIDEO) {
            icons.add(R.drawable.icon_youtube);
            icons.add(R.drawable.icon_instagram);
        } else {
            icons.add(R.drawable.icon_twitter);
        }
        icons.add(R.drawable.icon_other);
        adapter.addIcons(icons);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View container, int position, long id) {
                // The item is the drawable id, matched against the same ids used to build the
                // list.
                Object obj = parent.getAdapter().getItem(position);
                ShareUtils.Platform platform = null;
                switch ((Integer) obj) {
                    case R.drawable.icon_facebook:
                        platform = ShareUtils.Platform.FACEBOOK;
                        break;
                    case R.drawable.icon_google:
                        platform = ShareUtils.Platform.GOOGLE_PLUS;
                        break;
                    case R.drawable.icon_instagram:
                        platform = ShareUtils.Platform.INSTAGRAM;
                        break;
                    case R.drawable.icon_other:
                        platform = ShareUtils.Platform.OTHER;
                        break;
                    case R.drawable.icon_twitter:
                        platform = ShareUtils.Platform.TWITTER;
                        break;
                    case R.drawable.icon_youtube:
                        platform = ShareUtils.Platform.YOUTUBE;
                        break;
                }
                // Only APP and VIDEO trigger a share; any other type just closes the dialog.
                if (shareType == ShareUtils.ContentType.APP) {
                    ShareUtils.shareApp(getActivity(), platform);
                } else if (shareType == ShareUtils.ContentType.VIDEO) {
                    ShareUtils.shareVideo(getActivity(), platform, videoPath);
                }
                dismiss();
            }

        });
    }

    /**
     * Adapter over a list of drawable ids, each drawn as a square ImageView of fixed size.
     */
    private static final class ShareItemAdapter extends BaseAdapter {

        private Context context = null;
        private List<Integer> icons = new ArrayList<Integer>();
        private int iconSize = 0;

        public ShareItemAdapter(Context ctx) {
            this.context = ctx;
            // Icon side is 50 dp, converted to pixels once per adapter.
            iconSize = GromoreAdProvider.dpToPx(ctx, 50);
        }

        public void addIcons(List<Integer> inicons) {
            icons.addAll(inicons);
        }

        @Override
        public Integer getItem(int position) {
            return icons.get(position);
        }

        @Override
        public int getCount() {
            return icons.size();
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; the click handler relies on position and getItem instead.
            return 0;
        }

        @Override
        public View getView(int position, View container, ViewGroup parent) {
            ImageView imgView = null;
            // A recycled view is reused and a new one is built only when none is passed in; the
            // image is set on every call, so recycled cells show the right icon.
            if (container == null) {
                imgView = new ImageView(context);
                AbsListView.LayoutParams lpParams = new AbsListView.LayoutParams(iconSize, iconSize);
                imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgView.setLayoutParams(lpParams);
                container = imgView;
            }
            ((ImageView) container).setImageResource(getItem(position));
            return container;
        }
    }
}
