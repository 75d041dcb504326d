// Stand-in for Tencent YSDK (not served by any registry): the item a purchase buys.
package com.tencent.ysdk.module.pay;

public class PayItem {
    public String id;
    public String name;
    public String desc;
    public int price;
    public int num;
}
