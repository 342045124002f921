package mentor.util.tokens.model;

public class StringTokenColumnModel {
}
