/*
 * Non-instantiable holder; its nested class exposes one mutable static int, messageId.
 */
package com.calralix.game.sdkcommon;

public final class ResourceIds {

    private ResourceIds(){

    }

    public static final class StringIds{
        private StringIds(){

        }
        public static int messageId = 2131623966;
    }
}
