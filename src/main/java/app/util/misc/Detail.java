package app.util.misc;

/** A value that the text helpers print. */
public class Detail {
}
