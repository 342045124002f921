package mentorcore.utilities.impl.sped;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A SPED file as its generators build it: one register a line, fields between bars, how many of
 * each register, and block 9 counting them; written in ISO-8859-1.
 */
public class ArquivoSped {

    /**
     * A field that takes the count of all the lines of the file when it is written.
     */
    public static final String QTD_LINHAS = "\u0000QTD_LIN\u0000";
    private final List<String> linhas = new ArrayList<>();
    private final Map<String, Integer> contagem = new LinkedHashMap<>();

    public void linha(String registro, String... campos) {
        StringBuilder sb = new StringBuilder("|").append(registro).append("|");
        for (String c : campos) {
            sb.append(c != null ? (c.equals(QTD_LINHAS) ? c : c.replace("|", " ").trim()) : "").append("|");
        }
        linhas.add(sb.toString());
        contagem.merge(registro, 1, Integer::sum);
    }

    public int getQuantidadeLinhas() {
        return linhas.size();
    }

    /**
     * Block 9: the count of each register written, this block's own included, and of all the
     * lines.
     */
    public void encerrar() {
        linha("9001", "0");
        Map<String, Integer> registros = new LinkedHashMap<>(contagem);
        registros.put("9900", registros.size() + 3);
        registros.put("9990", 1);
        registros.put("9999", 1);
        for (Map.Entry<String, Integer> e : registros.entrySet()) {
            linha("9900", e.getKey(), String.valueOf(e.getValue()));
        }
        linha("9990", String.valueOf(registros.get("9900") + 3));
        linha("9999", String.valueOf(linhas.size() + 1));
    }

    public File gravar(File arquivo) throws IOException {
        try (Writer w = new OutputStreamWriter(Files.newOutputStream(arquivo.toPath()), StandardCharsets.ISO_8859_1)) {
            for (String l : linhas) {
                w.write(l.replace(QTD_LINHAS, String.valueOf(linhas.size())));
                w.write("\r\n");
            }
        }
        return arquivo;
    }

    public static String digitos(String texto) {
        return texto != null ? texto.replaceAll("\\D", "") : null;
    }

    public static String data(Date data) {
        return data != null ? new SimpleDateFormat("ddMMyyyy").format(data) : null;
    }

    public static String valor(Double valor) {
        return valor != null ? new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(new Locale("pt", "BR"))).format(valor) : null;
    }
}
