/*
 * Checks the result of the avatar content check started by UserInfoActivity and records in the
 * activity's avatarAllowed field whether the cropped image may be used. Error code 0 with no hit
 * passes. Any hit, any other error code or a stream error rejects the image and shows a toast. On
 * a pass it decodes the crop file named by cropOutputUri, shows it, builds an upload key and calls
 * uploadHeadImage, so the crop must already exist when the result arrives.
 */
package com.lordavia.commonui.account.act;

import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache;
import io.reactivex.Observer;
import com.lordavia.commonapi.entiy.ToutiaoResponse;
import com.lordavia.commonui.R;

import java.io.FileNotFoundException;

class ToutiaoDetectCallback implements Observer<ToutiaoResponse> {

    /**
     * Shared state: this callback writes avatarAllowed, imagePath, avatarBitmap and uploadKey
     * straight onto the activity.
     */
    final UserInfoActivity activity;

    ToutiaoDetectCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ToutiaoResponse response) {
        Log.d("ToutiaoResponse", "getPredicts:" + response.getPredicts());
        Log.d("ToutiaoResponse", "getError:" + response.getError());
        Log.d("ToutiaoResponse", "getMessage:" + response.getMessage());
        // Code 2 clears the cached token expiry so a later request fetches a new token. Since 2 is
        // not 0, it still falls into the else branch below and counts as a rejection.
        if (response.getError() == 2){
            //Token exception, re-request, update Token.
            LocalCache.getInstance().putString("KEY_TOUTIAO_TOKEN_ESPIRESAt", "");
            Logger.debug("ToutiaoResponse", "Token\u5f02\u5e38,\u91cd\u65b0\u8bf7\u6c42");
        }
        int i;
        // Reset before each result so that a rejection from an earlier check does not carry over
        // into this one.
        activity.avatarAllowed = true;
        if (response.getError() == 0) {  
            
            // There is no break, so every prediction is checked and each hit shows its own
            // rejection toast.
            for (i = 0; i < response.getPredicts().size(); i++) {
                ToutiaoResponse.predicts predicts = response.getPredicts().get(i);
                if (predicts.isHit()) {  
                    Log.d("ToutiaoResponse", "\u5934\u50cf\u5ba1\u6838\u4e0d\u901a\u8fc7");
                    
                    activity.avatarAllowed = false;
                    Toast.makeText(activity, R.string.user_no, Toast.LENGTH_LONG).show();

                }
            }
            
        } else {  
            Log.d("ToutiaoResponse", "\u5934\u50cf\u68c0\u6d4b\u7ed3\u679c\u8fd4\u56de\u9519\u8bef");
             
            activity.avatarAllowed = false;
            Toast.makeText(activity, R.string.user_err, Toast.LENGTH_LONG).show();

        }
        Logger.debug("ToutiaoResponse detection:"+activity.avatarAllowed);
        // The dialog is dismissed here whatever the outcome, before any upload begins.
        activity.dismissProgress();

        // Review passed.
        if (activity.avatarAllowed) {
            try {
                Log.d("ToutiaoResponse", "\u5934\u50cf\u5ba1\u6838\u901a\u8fc7");
                // uploadHeadImage reads imagePath and uploadKey from these fields rather than from
                // parameters, so both must be set first.
                activity.imagePath = activity.cropOutputUri.getPath();
                activity.avatarBitmap = activity.decodeCropOutput();
                activity.avatarView.setImageBitmap(activity.avatarBitmap);
                activity.uploadKey = SdkManager.getUserManager().buildUserInfoImagePath();
                activity.uploadHeadImage(activity.currentUser);
            } catch (FileNotFoundException e) {
                activity.dismissProgress();
                Logger.error("\u88c1\u526a\u56fe\u7247\u51fa\u9519\u3002", e);
                Toast.makeText(activity, R.string.user_err, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d("ToutiaoResponse e", String.valueOf(e));
        
        activity.avatarAllowed = false;
        activity.dismissProgress();
        Toast.makeText(activity, R.string.user_err, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {

    }
}
