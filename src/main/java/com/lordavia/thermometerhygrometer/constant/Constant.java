/*
 * Defines the purchasable products, each pairing a function id, a stored purchase key and a
 * display name read from string resources.
 */
package com.lordavia.thermometerhygrometer.constant;

import com.lordavia.thermometerhygrometer.MyApplication;
import com.lordavia.xiaomi.thermometerhygrometer.R;

public class Constant {

    public static enum Product {
        /**
         * The name is resolved once, when the enum first initializes, so the application context
         * must already exist then.
         */
        REMOVE_AD("function_application_remove_ad", "KEY_IS_BUY_REMOVE_AD", MyApplication.getContext().getResources()
                .getString(R.string.remove_ad_forever)),
        ;

        private String function;
        private String key;
        private String name;

        Product(String function, String key, String name) {
            this.function = function;
            this.key = key;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getFunction() {
            return function;
        }

        public String getKey() {
            return key;
        }
    }
}
