package mentor.gui.frame.controleinterno.suiteversao;

import com.touchcomp.basementor.model.vo.SuiteVersaoItem;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the files of a suite item into the update package of a version.
 */
public class UtilVersao {

    public static final String ENTRADA_VERSAO = "versao.properties";
    public static final String PASTA_BD = "bd/";

    /**
     * Writes, beside the given file, the zip of the item's type and the version: the database file
     * under bd/, the application file at the root, and versao.properties naming the version and the
     * type. Returns null, as the dialogs do when cancelled, when both files are null.
     */
    public File createZipFile(File arquivoBD, File arquivo, VersaoMentor versao, SuiteVersaoItem item) throws IOException {
        File base = arquivoBD != null ? arquivoBD : arquivo;
        if (base == null) {
            return null;
        }
        File zip = new File(base.getAbsoluteFile().getParentFile(),
                "versao_" + item.getTipoBDVersao().getCodigoSistema() + "_" + versao.getCodigo() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
            out.putNextEntry(new ZipEntry(ENTRADA_VERSAO));
            String props = "versao=" + versao.getCodigo() + "\n"
                    + "descricao=" + versao.getDescricao() + "\n"
                    + "codigoSistema=" + item.getTipoBDVersao().getCodigoSistema() + "\n"
                    + "tipo=" + item.getTipoBDVersao().getTipo() + "\n";
            out.write(props.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            if (arquivoBD != null) {
                add(out, PASTA_BD + arquivoBD.getName(), arquivoBD);
            }
            if (arquivo != null) {
                add(out, arquivo.getName(), arquivo);
            }
        }
        return zip;
    }

    private void add(ZipOutputStream out, String nome, File f) throws IOException {
        out.putNextEntry(new ZipEntry(nome));
        Files.copy(f.toPath(), (OutputStream) out);
        out.closeEntry();
    }
}
