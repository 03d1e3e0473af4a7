package app.config;

/**
 * One store product: its id, formatted price and description.
 */
public final class ProductInfo {
    public String productId;
    public String price;
    public String description;
}
