/*
 * Exposes BusinessIntelligenceFiles rows as a table and listens to its button columns. action
 * routes column 5 to carregarTemplateSource and column 6 to exportarTemplate, then redraws the
 * row. Loading reads the chosen file's bytes into the row, and exporting writes the stored bytes
 * out through write. exportAllFiles does the same for all rows into one folder. I/O errors are
 * logged and shown in a dialog, not thrown.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;

import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The layout files of a BI. Column 5 loads a JRXML into the row, column 6 exports the row's JRXML.
 */
public class FilesBITableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final Logger logger = Logger.getLogger(FilesBITableModel.class);

    public FilesBITableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;
        }
        // Columns 5 and 6, like any other index, report Object.
        return Object.class;
    }

    /**
     * The name and the main flag are typed; the buttons of columns 5 and 6 must be editable to be
     * pressed.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1:
                return true;
            case 2:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            default:
                return false;
        }
    }

    /**
     * Columns 3 and 4 tell whether the row holds the JRXML and the compiled Jasper.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
            case 2:
                // The main flag is stored as the short 1 for yes; null or any other value shows
                // unchecked.
                return vo.getArquivoPrincipal() != null && vo.getArquivoPrincipal() == 1;
            case 3:
                // An empty byte array counts as no file, the same as null.
                return vo.getSourceJrxml() != null && vo.getSourceJrxml().length > 0;
            case 4:
                return vo.getSourceJasper() != null && vo.getSourceJasper().length > 0;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles) getObject(row);
        switch (column) {
            case 1:
                vo.setNome((String) aValue);
                break;
            case 2:
                // A checked box stores 1 and an unchecked one 0.
                vo.setArquivoPrincipal((Boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles) getObject(row);
        if (column == 5) {
            carregarTemplateSource(vo);
        } else if (column == 6) {
            exportarTemplate(vo);
        }
        // The row is redrawn even when the user cancels, so the name and Jrxml cells show whatever
        // changed.
        fireTableRowsUpdated(row, row);
    }

    /**
     * Lets the user pick a JRXML and stores its bytes in the row; a blank name takes the file's
     * name up to its first dot. Returns the chosen file, or null.
     */
    public File carregarTemplateSource(BusinessIntelligenceFiles vo) {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {

                @Override
                public boolean accept(File f) {
                    // Accepts names ending in JRXML in any letter case, such as report.jrxml, and
                    // keeps directories so the user can browse.
                    return f.getName().toUpperCase().endsWith("JRXML") || f.isDirectory();
                }

                @Override
                public String getDescription() {
                    return "JRXML";
                }
            });
            if (f != null) {
                vo.setSourceJrxml(CoreUtilityFactory.getUtilityFile().getBytesFromFile(f));
                // Only a blank name is replaced. The cut is at the first dot, so
                // vendas.mensal.jrxml gives the name vendas.
                if (vo.getNome() == null || vo.getNome().trim().length() == 0) {
                    String nome = f.getName();
                    if (nome.contains(".")) {
                        nome = nome.substring(0, nome.indexOf("."));
                    }
                    vo.setNome(nome);
                }
            }
            // A null file means the user cancelled, and the row is left unchanged.
            return f;
        } catch (IOException e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao carregar o arquivo.");
            return null;
        }
    }

    private void exportarTemplate(BusinessIntelligenceFiles vo) {
        // The name is needed for the suggested file name, and the bytes for the content.
        if (vo.getNome() == null || vo.getNome().trim().length() == 0) {
            DialogsHelper.showError("Primeiro, informe o nome para o arquivo.");
            return;
        }
        if (vo.getSourceJrxml() == null) {
            DialogsHelper.showError("Primeiro, carregue o arquivo JRXML.");
            return;
        }
        File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(vo.getNome(), "jrxml"));
        f = CoreUtilityFactory.getUtilityFile().getFileName(f, "jrxml");
        // A null here is treated as no destination chosen.
        if (f == null) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        try {
            write(f, vo.getSourceJrxml());
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar o arquivo.");
        }
    }

    /**
     * Writes the JRXML of every named row into a folder the user picks, as name.jrxml.
     */
    public void exportAllFiles() {
        File dir = ContatoFileChooserUtilities.getDirectoryToSave(null);
        if (dir == null) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        // An IOException ends the loop, so files written before the failing one stay on disk and
        // later rows are not attempted.
        try {
            for (Object o : getObjects()) {
                BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles) o;
                // Rows missing a name or JRXML are skipped without notice.
                if (vo.getNome() != null && vo.getSourceJrxml() != null) {
                    // Rows sharing a name write to the same file, and the later row overwrites the
                    // earlier one.
                    write(new File(dir, CoreUtilityFactory.getUtilityFile().getFileName(vo.getNome(), "jrxml")), vo.getSourceJrxml());
                }
            }
            DialogsHelper.showInfo("Arquivos gerados com sucesso.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar os arquivos.");
        }
    }

    private void write(File f, byte[] dados) throws IOException {
        // FileOutputStream creates or truncates the file, and try-with-resources closes it even
        // when the write fails.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(dados);
        }
    }
}
