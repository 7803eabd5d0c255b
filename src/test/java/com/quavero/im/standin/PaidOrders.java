package com.quavero.im.standin;

/**
 * Test-only: payment never confirms on the stand-in server, so tests that need a VIP user mark an
 * order paid here, granting its VIP level as a confirmed payment would.
 */
public final class PaidOrders {
    private PaidOrders() {
    }

    public static boolean pay(String orderId) {
        Service service = StandInServer.service;
        synchronized (service) {
            for (Service.Order o : service.orders) {
                if (o.orderId.equals(orderId) && o.status == 0) {
                    Service.User u = service.users.get(o.userId);
                    for (Service.Goods g : service.goods) {
                        if (g.goodsId == o.goodsId && u != null) {
                            u.isvip = Math.max(service.vip(u), g.type);
                            u.expiration = Math.max(u.expiration, System.currentTimeMillis()) + g.days * Service.DAY;
                            o.status = 1;
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }
}
