package unnamed;

// A dialog that filters its list by the text typed into its search field.
public interface SearchDialog {
    void search(String keyword);
}
