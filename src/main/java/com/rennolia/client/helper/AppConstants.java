/*
 * Holds two global, reassignable ConstantsModel values, both null until some code assigns them.
 */
package com.rennolia.client.helper;

import com.rennolia.client.pojo.constants.ConstantsModel;

public class AppConstants {

    public static ConstantsModel EXPRESS_DELIVERY_START,EXPRESS_DELIVERY_END;



}
