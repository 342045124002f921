package com.touchcomp.basementortools.tools.string;

import com.touchcomp.basementortools.model.string.StringToken;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers: masks, padding, the "@chave@" replace tokens of templates and formulas, and the
 * characters that XML does not take.
 */
public class ToolString {

    private static final Pattern TOKEN = Pattern.compile("@([^@\\r\\n]+)@");

    /**
     * Keeps only letters and digits, so "123.456-7" and "1234567" compare equal.
     */
    public static String refina(String texto) {
        if (texto == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : texto.toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Pads with zeros on the right up to the size (hierarchical codes: "001" becomes "001000").
     */
    public static String completaZeros(String texto, int tamanho) {
        return completaZeros(texto, tamanho, false);
    }

    /**
     * Pads with zeros up to the size, on the left when esquerda is true, else on the right.
     */
    public static String completaZeros(String texto, int tamanho, boolean esquerda) {
        return completa(texto, '0', tamanho, esquerda);
    }

    public static String completaEspacos(String texto, int tamanho, boolean esquerda) {
        return completa(texto, ' ', tamanho, esquerda);
    }

    private static String completa(String texto, char c, int tamanho, boolean esquerda) {
        StringBuilder sb = new StringBuilder();
        for (int i = texto.length(); i < tamanho; i++) {
            sb.append(c);
        }
        return esquerda ? sb + texto : texto + sb;
    }

    public static String removerZerosAEsquerda(String texto) {
        if (texto == null) {
            return null;
        }
        int i = 0;
        while (i < texto.length() && texto.charAt(i) == '0') {
            i++;
        }
        return texto.substring(i);
    }

    public static boolean isAIntegerNumber(String texto) {
        return stringIsANumberInteger(texto);
    }

    /**
     * True when the text holds only digits; an empty text holds none other (the person's screen
     * checks so each phone it reads, left empty or not).
     */
    public static boolean stringIsANumberInteger(String texto) {
        if (texto == null) {
            return false;
        }
        for (char c : texto.toCharArray()) {
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the text is a number, decimal separator "." or "," allowed.
     */
    public static boolean stringIsANumber(String texto) {
        if (texto == null) {
            return false;
        }
        try {
            Double.parseDouble(texto.trim().replace(',', '.'));
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /**
     * Splits the text at each character that is neither a letter nor a digit, unless listed in
     * escape; empty parts are dropped. "123-4" gives ["123", "4"].
     */
    public static String[] splitString(String texto, char[] escape) {
        List<String> partes = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (char c : texto.toCharArray()) {
            if (Character.isLetterOrDigit(c) || contem(escape, c)) {
                sb.append(c);
            } else {
                if (sb.length() > 0) {
                    partes.add(sb.toString());
                }
                sb.setLength(0);
            }
        }
        if (sb.length() > 0) {
            partes.add(sb.toString());
        }
        return partes.toArray(new String[partes.size()]);
    }

    private static boolean contem(char[] chars, char c) {
        for (char e : chars) {
            if (e == c) {
                return true;
            }
        }
        return false;
    }

    /**
     * Capitalizes each word: "JOAO DA SILVA" gives "Joao Da Silva".
     */
    public static String corrigeNome(String nome) {
        if (nome == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        boolean inicio = true;
        for (char c : nome.trim().toCharArray()) {
            sb.append(inicio ? Character.toUpperCase(c) : Character.toLowerCase(c));
            inicio = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    /**
     * The tokens "@chave@" of the text, in the order they appear.
     */
    public static List getReplaceTokens(String texto) {
        List<StringToken> tokens = new ArrayList<>();
        if (texto == null) {
            return tokens;
        }
        Matcher m = TOKEN.matcher(texto);
        while (m.find()) {
            tokens.add(new StringToken(m.group(1)));
        }
        return tokens;
    }

    public static Object[] getReplaceTokensInArray(String texto) {
        return getReplaceTokens(texto).toArray();
    }

    /**
     * Replaces each "@chave@" whose key is in the map by its value (null gives ""); tokens
     * without a key in the map stay as they are.
     */
    public static String build(String texto, Map valores) {
        if (texto == null) {
            return null;
        }
        Matcher m = TOKEN.matcher(texto);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String rep = m.group();
            if (valores.containsKey(m.group(1))) {
                Object v = valores.get(m.group(1));
                rep = v != null ? v.toString() : "";
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(rep));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Accented letters become plain ones and characters that XML 1.0 does not accept are
     * dropped.
     */
    public static String clearSpecialCharacXML(String texto) {
        if (texto == null) {
            return null;
        }
        return clearInvalidUTF8Char(substituiCaractereEspecial(texto));
    }

    /**
     * For free text kept inside an XML file: drops the invalid characters and the markup
     * characters &lt; &gt; &amp; and quotes.
     */
    public static String clearSpecialCharacXMLFile(String texto) {
        if (texto == null) {
            return null;
        }
        return clearInvalidUTF8Char(texto).replaceAll("[<>&\"']", "");
    }

    public static String substituiCaractereEspecial(String texto) {
        if (texto == null) {
            return null;
        }
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Drops the characters outside the XML 1.0 range (control characters other than tab and line
     * breaks, lone surrogates, U+FFFE and U+FFFF).
     */
    public static String clearInvalidUTF8Char(String texto) {
        if (texto == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < texto.length(); i++) {
            char c = texto.charAt(i);
            if (Character.isHighSurrogate(c) && i + 1 < texto.length() && Character.isLowSurrogate(texto.charAt(i + 1))) {
                sb.append(c).append(texto.charAt(++i));
            } else if (c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
