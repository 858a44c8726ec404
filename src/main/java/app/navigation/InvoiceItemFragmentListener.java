package app.navigation;

/**
 * The invoice item screen's host; receives the screen title.
 */
public interface InvoiceItemFragmentListener {
  void onTextEntered(String text);
}
