public class PlaceholderTwo {
}
