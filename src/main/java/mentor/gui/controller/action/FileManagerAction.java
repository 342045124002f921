/*
 * Opens a dialog listing the ArquivamentoDoc rows found for the shown record's class name and
 * identifier. Add appends an unsaved row named after the picked file. Remove deletes the selected
 * saved rows from the database, then drops the selection from the table. Save writes every row of
 * the table and closes the dialog. The three buttons share the table and the class name and
 * identifier taken when the dialog opens.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.arquivamentodoc.model.ArquivamentoColumnModel;
import mentor.gui.frame.arquivamentodoc.model.ArquivamentoTableModel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.service.Service;

import mentorcore.finder.BaseCriteria;

import org.apache.log4j.Logger;

/**
 * The toolbar's Files: the documents filed for the record shown (ArquivamentoDoc of its class and
 * identifier), to add, describe and remove.
 */
public class FileManagerAction {

    private static final Logger logger = Logger.getLogger(FileManagerAction.class);

    public void openFileManagerAction(BodyPanel bodyPanel) {
        if (bodyPanel == null || !(bodyPanel.getContent() instanceof BasePanel)) {
            return;
        }
        Object current = ((BasePanel) bodyPanel.getContent()).getCurrentObject();
        // A record without a Long identifier, unsaved or lacking the getter, is treated as
        // unsaved, and no dialog opens.
        Long id = getIdentificador(current);
        if (id == null) {
            DialogsHelper.showInfo("Primeiro, selecione um registro salvo.");
            return;
        }
        // Hibernate.getClass gives the entity's class even for a proxy, so files filed from a
        // proxy and from a loaded record match the same name.
        final String voClass = org.hibernate.Hibernate.getClass(current).getCanonicalName();
        final ContatoTable table = new ContatoTable();
        table.setModel(new ArquivamentoTableModel(new ArrayList()));
        table.setColumnModel(new ArquivamentoColumnModel());
        table.setReadWrite();
        try {
            BaseCriteria b = BaseCriteria.create(ArquivamentoDoc.class);
            b.and().equal("voClass", voClass).equal("idRegistro", id);
            table.addRows(Service.executeSearch(b), false);
        } catch (Exception ex) {
            // When the search fails, the error is shown and no dialog opens.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os arquivos do registro.\n" + ex.getMessage());
            return;
        }
        // A modeless dialog owned by the active window, centred on the screen further down by
        // setLocationRelativeTo(null).
        JDialog dialog = new JDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), "Arquivos do registro");
        JButton btnAdicionar = new JButton("Adicionar");
        btnAdicionar.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser();
            if (chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION) {
                // The picked file supplies only its name, as the description. The new row stays
                // out of the database until Save.
                ArquivamentoDoc doc = new ArquivamentoDoc();
                doc.setVoClass(voClass);
                doc.setIdRegistro(id);
                doc.setDescricao(chooser.getSelectedFile().getName());
                table.addRow(doc);
            }
        });
        JButton btnRemover = new JButton("Remover");
        btnRemover.addActionListener(e -> {
            try {
                // The selection is copied before deleting. Rows without an identifier were never
                // saved and only leave the table. A failed delete stops the loop before the table
                // rows are dropped.
                for (Object o : new ArrayList(table.getSelectedObjects())) {
                    if (((ArquivamentoDoc) o).getIdentificador() != null) {
                        Service.simpleDelete(DAOFactory.getInstance().getDAOArquivamentoDoc(), o);
                    }
                }
                table.deleteSelectedRowsFromStandardTableModel();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao remover o arquivo.\n" + ex.getMessage());
            }
        });
        JButton btnSalvar = new JButton("Salvar");
        btnSalvar.addActionListener(e -> {
            try {
                // All rows are saved as one collection. On failure the dialog stays open with the
                // rows as they are.
                List docs = new ArrayList(table.getObjects());
                Service.simpleSaveCollection(DAOFactory.getInstance().getDAOArquivamentoDoc(), docs);
                dialog.dispose();
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar os arquivos.\n" + ex.getMessage());
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnAdicionar);
        buttons.add(btnRemover);
        buttons.add(btnSalvar);
        dialog.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.setSize(600, 400);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    /**
     * getIdentificador is read by reflection because the record's type is not known here. A
     * missing method, a failed call or a non-Long value all give null.
     */
    private Long getIdentificador(Object current) {
        if (current == null) {
            return null;
        }
        try {
            Object id = current.getClass().getMethod("getIdentificador").invoke(current);
            return id instanceof Long ? (Long) id : null;
        } catch (ReflectiveOperationException ex) {
            return null;
        }
    }
}
