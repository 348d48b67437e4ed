package bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A manga book as its detail answer describes it: name and code, whether VIP users read it free,
 * what buying it costs, where the user stopped reading, its catalog and its tags.
 */
public class MangaBookInfo {
    public String bookId = "";
    public String bookName;
    public String bookCode;
    public boolean vipBook;
    /** Null when the book can't be bought. */
    public BuyInfo buyInfo;
    public String lastReadId;
    public int readPosition;
    public int readIndex;
    public List<MangaBookCatalogInfo> catalogList = new ArrayList<>();
    public List<TagInfo> tagList = new ArrayList<>();

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCode() {
        return bookCode;
    }

    public boolean isVipBook() {
        return vipBook;
    }

    public BuyInfo getBuyInfo() {
        return buyInfo;
    }

    public String getLastReadId() {
        return lastReadId;
    }

    public int getReadPosition() {
        return readPosition;
    }

    public int getReadIndex() {
        return readIndex;
    }

    public List<MangaBookCatalogInfo> getCatalogList() {
        return catalogList;
    }

    /** The price of the whole book in diamonds, its texts, and the coupons it comes with. */
    public static class BuyInfo {
        public Long price;
        public String priceText;
        public String codeText;
        public Integer couponCount;
        public PriceRule priceRule;

        public Long getPrice() {
            return price;
        }

        public String getPriceText() {
            return priceText;
        }

        public String getCodeText() {
            return codeText;
        }

        public Integer getCouponCount() {
            return couponCount;
        }

        public PriceRule getPriceRule() {
            return priceRule;
        }
    }

    /** The diamond price rule the book is sold under. */
    public static class PriceRule {
        public String code;

        public String getCode() {
            return code;
        }
    }
}
