package mentor.util.tokens;

public class TokensAuxFrame {
}
