/*
 * Holds the root ad configuration: app id lists, placements that each pair a position name with an
 * AdStrategy, and an update cycle. getSampleAdConfiguration builds a fixed configuration with one
 * wildcard display per position and marks it as a sample. addStrategyDisplay and
 * updateStrategyDisplay take a compact "key:value,key:value;..." string and turn each ';' item
 * into JSON text. They parse each item with Gson into an AdDisplay and then replace the display
 * list of the matching placement.
 */
package com.lordavia.ad.strategy;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告总体配置
 */
public class AdsConfig {

    private List<AdAppIds> adAppIds;    //广告的APPID控制

    private List<AdPlacement> ads;      //广告配置

    private AdUpdateCycle updateCycle;  //广告更新周期

    private boolean sample = false;

    /**
     * Gives each position a strategy named "normal" with the single display from getAdDisplay, and
     * a 24-hour update cycle. The sample flag is written to the field directly because it has no
     * setter.
     */
    public static AdsConfig getSampleAdConfiguration(String channel) {

        AdsConfig config = new AdsConfig();

        AdUpdateCycle updateCycle = new AdUpdateCycle();
        updateCycle.setUnit("hour");
        updateCycle.setValue(24f);

        config.setUpdateCycle(updateCycle);

        List<AdPlacement> adPlaces = new ArrayList<>();
        String[] positions = {
                "splash", "main_banner", "reward", "exit_menu", "setting_page",
                "item_list", "item_list_big", "interstitial", "interstitial_window",
                "float_button", "preview_banner","editor_banner"};
        for(String pos: positions){
            AdPlacement place = new AdPlacement();
            place.setPosition(pos);
            AdStrategy strategy = new AdStrategy();
            strategy.setName("normal");
            strategy.setDisplay(getAdDisplay(pos));
            place.setStrategy(strategy);

            if("main_banner".equals(pos)){
            }
            adPlaces.add(place);
        }

        config.setAds(adPlaces);
        config.sample = true;
        return config;
    }

    /**
     * Chooses the ad type by substring tests in a fixed order, and the first match wins.
     * "item_list_big" contains "list" and so becomes native_small, "setting_page" becomes
     * native_big, and "preview_banner" becomes banner. A position that matches none of the tests
     * keeps a null adType. Every display gets the name "*".
     */
    private static List<AdDisplay> getAdDisplay(String position){
        List<AdDisplay> list = new ArrayList<>();
        AdDisplay adDisplay = new AdDisplay();
        if(position.contains("splash")){
            adDisplay.setAdType("splash");
        }else if(position.contains("banner")){
            adDisplay.setAdType("banner");
        }else if(position.contains("list")){
            adDisplay.setAdType("native_small");
        }else if(position.contains("setting")){
            adDisplay.setAdType("native_big");
        }else if(position.contains("exit")){
            adDisplay.setAdType("native_small");
        }else if(position.contains("interstitial")){
            // Both positions contain "interstitial", so this inner test is what separates
            // interstitial_window from the plain interstitial.
            if(position.contains("interstitial_window")){
                adDisplay.setAdType("interstitial_window");
            }else{
                adDisplay.setAdType("interstitial");
            }
        }else if(position.contains("float")){
            adDisplay.setAdType("float_button");
        }else if(position.contains("reward")){
            adDisplay.setAdType("reward");
        }
        adDisplay.setAdName("*");
        list.add(adDisplay);
        return list;
    }

    @Nullable
    private AdStrategy findAdStrategy(String position){
        // Returns the strategy of the first placement whose position equals the argument. It
        // returns null when ads is null, when ads is empty or when nothing matches.
        if(ads != null && ads.size() > 0){
            for(AdPlacement place: ads){
                if(place.getPosition().equals(position)){
                    return place.getStrategy();
                }
            }
        }
        return null;
    }

    /**
     * Each ';' item becomes one JSON object. For example, "adName:x,rate:0.5;adName:y" gives
     * {"adName":"x","rate":0.5} and {"adName":"y"}. Only rate and useTopMost are written unquoted;
     * every other value becomes a JSON string, and empty items between separators are skipped.
     */
    private List<AdDisplay> string2AdDisplays(String str){
        List<AdDisplay> adDisplayList = new ArrayList<>();
        String[] items = str.split(";");
        for(String item: items){
            if(item.isEmpty()){
                continue;
            }
            String[] strs = item.split(",");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{");
            int len = strs.length;
            int i = 0;
            for(String line:strs){
                // Splits at the first ':' only, so the value may itself contain colons. A pair
                // with no ':' gives index -1, and substring then throws outside the try block,
                // which ends the whole call.
                int index = line.indexOf(":");
                String key = line.substring(0, index);
                String value = line.substring(index+1);
                stringBuilder.append("\"" + key + "\":");
                if(key.equals("rate") || key.equals("useTopMost")){
                    stringBuilder.append(value);
                }else{
                    stringBuilder.append("\"" + value + "\"");
                }
                if(i<len-1){
                    stringBuilder.append(",");
                }
                i++;
            }
            stringBuilder.append("}");

            // An item that Gson rejects is printed and dropped, so the result holds only the items
            // that parsed.
            try {
                AdDisplay adDisplay = new Gson().fromJson(stringBuilder.toString(), AdDisplay.class);
                if(adDisplay != null){
                    adDisplayList.add(adDisplay);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return adDisplayList;
    }

    /**
     * 增加广告策略（即广告位有变动）
     * @param position  广告位
     * @param str   展示配置字符串（key:value以","分隔，多个展示以";"分隔）
     */
    public void addStrategyDisplay(String position, String str){
        // When the position is unknown, a new placement is appended, which needs ads to be
        // non-null. Unlike updateStrategyDisplay, this replaces the list even when parsing yields
        // nothing, leaving an empty list.
        AdStrategy adStrategy = findAdStrategy(position);
        if(adStrategy == null){
            adStrategy = new AdStrategy();
            AdPlacement adPlacement = new AdPlacement();
            adPlacement.setPosition(position);
            adPlacement.setStrategy(adStrategy);
            ads.add(adPlacement);
        }
        adStrategy.setDisplay(string2AdDisplays(str));
    }

    /**
     * 更新已有广告位的展示策略
     * @param position  广告位
     * @param str   展示配置字符串（key:value以","分隔，多个展示以";"分隔）
     */
    public void updateStrategyDisplay(String position, String str){
        AdStrategy adStrategy = findAdStrategy(position);
        // Unknown positions are ignored, and an empty parse keeps the existing displays.
        if(adStrategy == null) return;
        List<AdDisplay> newList = string2AdDisplays(str);
        if(newList.size() > 0){
            adStrategy.setDisplay(newList);
        }
    }

    /**
     * 广告位是否可用
     * @param position  广告位
     * @return true表示可用
     */
    public boolean canAnalysisAd(String position){
        return true;
    }

    public List<AdAppIds> getAdAppIds() {
        return adAppIds;
    }

    public List<AdPlacement> getAds() {
        return ads;
    }

    public AdUpdateCycle getUpdateCycle() {
        // Creates a one-day default when none was set or parsed and stores it, so later calls
        // return the same object.
        if(updateCycle == null){
            updateCycle = new AdUpdateCycle();
            updateCycle.setUnit("day");
            updateCycle.setValue(1f);
        }
        return updateCycle;
    }

    public boolean isSample() {
        return sample;
    }

    public void setAdAppIds(List<AdAppIds> adAppIds) {
        this.adAppIds = adAppIds;
    }

    public void setAds(List<AdPlacement> ads) {
        this.ads = ads;
    }

    public void setUpdateCycle(AdUpdateCycle updateCycle) {
        this.updateCycle = updateCycle;
    }

    public AdsConfig(){}
}
