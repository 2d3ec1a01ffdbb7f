/*
 * Parses a pay channel's XML fee file into an app id and a list of fee items. read walks every
 * pull-parser event and looks only at start tags. A "feeinfo" tag gives the app id, and each
 * "feeitem" tag adds one item. Nesting is not checked. getFeeItem then finds an item by pay id and
 * price together.
 */
package com.brilavan.pay.manager;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A pay channel's fee file: the app id and the fee items, each with its pay id and price in cents.
 */
public class FeeInfo {
    public static class FeeItem {
        public int payId;
        public int price;
        public String code;
        public String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }

    public String appId;
    public List<FeeItem> items = new ArrayList<>();

    public static FeeInfo read(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        FeeInfo info = new FeeInfo();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("feeinfo".equals(parser.getName())) {
                // When there are several feeinfo tags, the last one wins.
                info.appId = parser.getAttributeValue(null, "appId");
            } else if ("feeitem".equals(parser.getName())) {
                FeeItem item = new FeeItem();
                // A missing or non-numeric payId or price throws NumberFormatException out of
                // read. BasePayAgent.initFeeInfo catches it and returns false.
                item.payId = Integer.parseInt(parser.getAttributeValue(null, "payId"));
                item.price = Integer.parseInt(parser.getAttributeValue(null, "price"));
                item.code = parser.getAttributeValue(null, "code");
                item.desc = parser.getAttributeValue(null, "desc");
                info.items.add(item);
            }
        }
        return info;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Returns the first item in file order where both values match. With items (2, 600) and (2,
     * 1200), getFeeItem(2, 1200) gives the second item, and getFeeItem(2, 500) gives null.
     */
    public FeeItem getFeeItem(int payId, int payPrice) {
        for (FeeItem item : items) {
            if (item.payId == payId && item.price == payPrice) {
                return item;
            }
        }
        return null;
    }
}
