/*
 * Backs a read-only two-column table whose getValueAt reads each row as a Nodo and shows its
 * identifier as a Long and its description as a String. The same model also listens to button
 * columns. In that role, action reads the clicked row as a BusinessIntelligenceFiles and, by
 * column index 5 to 8, either loads a JRXML or Jasper file into it through a file chooser or
 * writes its JRXML bytes to a chosen file. Both loaders fill the record's name from the file name
 * when the name is blank. exportarTemplate refuses to write anything until that name is set.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.table.model.ContatoTableModel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class NodoTableModel extends ContatoTableModel implements ContatoButtonColumnListener {

    private static final Logger logger = Logger.getLogger(NodoTableModel.class);


    public NodoTableModel(List objects) {
        super(objects);
    }


    /**
     * Columns 0 and 1 report Long and String, and any other index falls back to Object, matching
     * what getValueAt returns for each column.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    /**
     * Every branch returns false, so no cell can be edited through the table. setValueAt below is
     * empty as well.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }


    /**
     * Indexes other than 0 and 1 fall through and return null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        Nodo vo = (Nodo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }

    /**
     * Ignores the value, so a call never changes the row object.
     */
    public void setValueAt(Object aValue, int row, int column) {

    }


    @Override
    public void action(JTable table, int row, int column) {
        // The row is cast before the column is checked, and a click on any column outside 5 to 8
        // does nothing else.
        BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles) getObject(row);
        if (column == 5) {
            carregarTemplateSource(vo);
        } else if (column == 6) {
            carregarTemplateJasper(vo);
        } else if (column == 7) {
            exportarTemplate(vo);
        } else if (column == 8) {
            exportarAtualizandoCampos(vo);
        }
    }

    private void carregarTemplateSource(BusinessIntelligenceFiles vo) {
        try {
            // Accepts directories so the user can move through folders, plus any name ending in
            // JRXML in any letter case, such as report.jrxml or REPORT.JRXML.
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {

                public boolean accept(File f) {
                    return f.getName().toUpperCase().endsWith("JRXML") || f.isDirectory();
                }

                public String getDescription() {
                    return "JRXML";
                }
            });
            // A null file means the chooser gave back nothing, and the record is left as it was.
            if (f != null) {
                byte[] byteArray;
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    // The buffer is sized from available() and filled by a single read call.
                    byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                }
                vo.setSourceJrxml(byteArray);
                // Only a blank or missing name is replaced. The file name is cut at its first dot,
                // so vendas.mes.jrxml becomes vendas, and a name without a dot is kept whole.
                if (vo.getNome() == null || vo.getNome().trim().length() == 0) {
                    String nome = f.getName();
                    if (nome.contains(".")) {
                        nome = nome.substring(0, nome.indexOf("."));
                    }
                    vo.setNome(nome);
                }
            }
        } catch (IOException e) {
            // The error is logged and shown in a dialog rather than rethrown, and setSourceJrxml
            // is never reached, so the record keeps its earlier bytes.
            logger.error(e.getClass(), e);
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same steps as carregarTemplateSource, but it accepts names ending in JASPER and stores the
     * bytes through setSourceJasper instead.
     */
    private void carregarTemplateJasper(BusinessIntelligenceFiles vo) {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {

                public boolean accept(File f) {
                    return f.getName().toUpperCase().endsWith("JASPER") || f.isDirectory();
                }

                public String getDescription() {
                    return "JASPER";
                }
            });
            if (f != null) {
                byte[] byteArray;
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                }
                vo.setSourceJasper(byteArray);
                if (vo.getNome() == null || vo.getNome().trim().length() == 0) {
                    String nome = f.getName();
                    if (nome.contains(".")) {
                        nome = nome.substring(0, nome.indexOf("."));
                    }
                    vo.setNome(nome);
                }
            }
        } catch (IOException e) {
            logger.error(e.getClass(), e);
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    private void exportarTemplate(BusinessIntelligenceFiles vo) {
        try {
            // A blank name stops the export before any chooser opens, because that name seeds the
            // suggested file name.
            if (vo.getNome() == null || vo.getNome().trim().length() == 0) {
                DialogsHelper.showError("Primeiro, informe o nome para o arquivo.");
                return;
            }
            String arquivo = vo.getNome();
            // The chooser is seeded with the record's name plus the jrxml extension, and its
            // result goes through getFileName with jrxml again before the null check below.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "jrxml"));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "jrxml");
            if (f == null) {
                DialogsHelper.showError("Primeiro, selecione um diretório.");
                return;
            }
            // Writes the JRXML bytes held in the record, replacing any existing file at that path.
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(vo.getSourceJrxml());
                out.flush();
            }
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar o arquivo.");
        }
    }

    public void exportarAtualizandoCampos(BusinessIntelligenceFiles vo) {
        throw new UnsupportedOperationException("Implementar na classe.");
    }

}
