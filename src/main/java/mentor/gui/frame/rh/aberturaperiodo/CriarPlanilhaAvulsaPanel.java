/*
 * A modal dialog in which a calculation type is picked, its events are listed and some of them are
 * selected, then written as a one-sheet workbook to a chosen file. Actions on the combo call
 * listarEventos, which queries the Hibernate session. The generate button calls gerarPlanilha,
 * which builds the header from the selected events and adds one row for each employee returned by
 * getColaboradores. A subclass can override getColaboradores to choose other rows and can fill the
 * protected combo itself. mostrar packs, centres and shows the dialog, which being modal blocks
 * until it closes.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;


/**
 * Builds a spreadsheet (.xls) of payroll events to be filled and imported into an opening: the
 * first row has NR_REGISTRO, NOME and the codes of the chosen events of a calculation type; each
 * following row an employee's registration number and name. This stand-alone one lists the active
 * employees of the logged company.
 */
public class CriarPlanilhaAvulsaPanel extends JDialog {

    private static final Logger logger = Logger.getLogger(CriarPlanilhaAvulsaPanel.class);
    /**
     * Protected so the static opener and subclasses can set its model. It must hold TipoCalculo
     * objects, because listarEventos casts the selected item.
     */
    protected final ContatoComboBox cmbTipoCalculo = new ContatoComboBox();
    private final ContatoList listEventos = new ContatoList();

    /**
     * Protected, so instances come from showPlanilhaEventos or a subclass. The dialog is modal
     * over the main window.
     */
    protected CriarPlanilhaAvulsaPanel() {
        super(MainFrame.getInstance(), "Planilha de Eventos", true);
        ContatoPanel pnlTipo = new ContatoPanel();
        ContatoLabel lblTipo = new ContatoLabel();
        lblTipo.setText("Tipo de Cálculo");
        pnlTipo.add(lblTipo);
        pnlTipo.add(cmbTipoCalculo);
        getContentPane().add(pnlTipo, BorderLayout.NORTH);
        listEventos.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // Each item is a TipoCalculoEvento, shown as its event's code, " - " and
                // description. A missing event gives an empty row.
                TipoCalculoEvento t = (TipoCalculoEvento) value;
                String texto = t != null && t.getEvento() != null ? t.getEvento().getCodigo() + " - " + t.getEvento().getDescricao() : null;
                return super.getListCellRendererComponent(list, texto, index, isSelected, cellHasFocus);
            }
        });
        JScrollPane scroll = new JScrollPane(listEventos);
        scroll.setPreferredSize(new Dimension(450, 300));
        getContentPane().add(scroll, BorderLayout.CENTER);
        // Each action of the combo reloads the event list for the item then selected.
        cmbTipoCalculo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                listarEventos();
            }
        });
        ContatoButton btnGerar = new ContatoButton();
        btnGerar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerar.setText("Gerar Planilha");
        btnGerar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                gerarPlanilha();
            }
        });
        ContatoButton btnFechar = new ContatoButton();
        btnFechar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.add(btnGerar);
        pnlBotoes.add(btnFechar);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
    }

    /**
     * The events of the chosen calculation type, by code; a new choice clears the selection.
     */
    private void listarEventos() {
        TipoCalculo tipo = (TipoCalculo) cmbTipoCalculo.getSelectedItem();
        // No type gives an empty list without querying. Otherwise the HQL query returns the events
        // of that type, ordered by event code.
        List eventos = tipo == null ? new java.util.ArrayList() : CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoCalculoEvento t where t.tipoCalculo = :tipo order by t.evento.codigo")
                .setEntity("tipo", tipo).list();
        listEventos.setListData(eventos.toArray());
    }

    /**
     * The employees whose rows the sheet has: the active ones of the logged company, by name.
     */
    protected List<Colaborador> getColaboradores() {
        // Here "active" means ativo = 1 and no dismissal date. The company is the one
        // StaticObjects reports as logged in.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Colaborador c where c.empresa = :empresa and c.ativo = 1 and c.dataDemissao is null order by c.pessoa.nome")
                .setEntity("empresa", StaticObjects.getLogedEmpresa()).list();
    }

    private void gerarPlanilha() {
        // getSelectedValuesList returns items in increasing index order, so the event columns
        // follow the list order, that is, the event code, and not the order of clicking.
        List eventos = listEventos.getSelectedValuesList();
        if (eventos.isEmpty()) {
            DialogsHelper.showError("Selecione os eventos da planilha.");
            return;
        }
        // A null file ends the method without writing anything.
        File file = ContatoFileChooserUtilities.getDirectoryAndFileToSave("PLANILHA_EVENTOS.xls");
        if (file == null) {
            return;
        }
        // Try-with-resources closes both the workbook and the stream, whether writing succeeds or
        // fails. Opening the FileOutputStream creates or truncates the file.
        try (HSSFWorkbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            Sheet sheet = wb.createSheet("EVENTOS");
            Row cabecalho = sheet.createRow(0);
            cabecalho.createCell(0).setCellValue("NR_REGISTRO");
            cabecalho.createCell(1).setCellValue("NOME");
            for (int i = 0; i < eventos.size(); i++) {
                // Event columns start at index 2, after the two fixed ones. For example, three
                // selected events fill columns 2, 3 and 4 with their codes as text.
                cabecalho.createCell(i + 2).setCellValue(String.valueOf(((TipoCalculoEvento) eventos.get(i)).getEvento().getCodigo()));
            }
            int linha = 1;
            // Employee rows start at 1, below the header. Only the two fixed cells are written, so
            // the event cells are left empty to be filled in.
            for (Colaborador c : getColaboradores()) {
                Row row = sheet.createRow(linha++);
                row.createCell(0).setCellValue(c.getNumeroRegistro());
                // An employee without a person gets an empty name instead of failing.
                row.createCell(1).setCellValue(c.getPessoa() != null ? c.getPessoa().getNome() : "");
            }
            wb.write(out);
            DialogsHelper.showInfo("Planilha gerada com sucesso!");
            // The dialog closes only after a successful write. After an IOException it stays open,
            // so generation can be tried again.
            dispose();
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a planilha. " + ex.getMessage());
        }
    }

    protected void mostrar() {
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public static void showPlanilhaEventos() {
        CriarPlanilhaAvulsaPanel d = new CriarPlanilhaAvulsaPanel();
        try {
            // Loads every TipoCalculo ordered by description. If the search fails, an error is
            // shown and the dialog never opens.
            d.cmbTipoCalculo.setModel(new DefaultComboBoxModel(Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO(), "descricao").toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os tipos de cálculo. " + ex.getMessage());
            return;
        }
        // Starts with no type chosen, so events are listed only once the user picks one.
        d.cmbTipoCalculo.setSelectedIndex(-1);
        d.mostrar();
    }
}
