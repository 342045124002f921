package mentor.util.tokens.model;

public class StringTokenTableModel {
}
