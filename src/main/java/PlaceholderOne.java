public class PlaceholderOne {
}
