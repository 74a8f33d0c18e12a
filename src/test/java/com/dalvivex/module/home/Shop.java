package com.dalvivex.module.home;

import static org.junit.Assert.assertEquals;

import com.dalvivex.ServerTestSupport;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.home.domain.CartInfo;
import com.dalvivex.module.home.domain.CartSupplier;
import com.dalvivex.module.home.domain.ProductC;
import com.dalvivex.module.home.factory.HomeDataTool;

import java.util.LinkedHashMap;
import java.util.Map;

/** What the shopping tests share: the user's cart on the server. */
final class Shop {

    private Shop() {
    }

    /** Sets the count of a cart line (a SKU) on the server, as the cart's stepper does. */
    static void put(String skuId, int count) throws Exception {
        BaseResponse added = ServerTestSupport.call(cb -> HomeDataTool.getInstance().addCartProd(null, skuId, count, -1, cb));
        assertEquals(added.getData(), true, added.isSuccess());
    }

    /** The user's cart on the server: SKU id to count. */
    static Map<String, Integer> cart() throws Exception {
        CartInfo cart = ServerTestSupport.call(cb -> HomeDataTool.getInstance().getCartList(null, null, cb));
        Map<String, Integer> lines = new LinkedHashMap<>();
        for (CartSupplier supplier : cart.getSupplierList()) {
            for (ProductC line : supplier.getProdList()) lines.put(line.getProdId(), line.getProdCount());
        }
        return lines;
    }
}
