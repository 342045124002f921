/*
 * Builds a panel with a stock date, a target directory and a checkable list of export columns, and
 * on Exportar checks the inputs and runs the export service. Each ExportEntSai row carries its
 * position in COLUNAS, and the service receives every row, checked or not, each with its index and
 * export flag. A service failure is logged and shown to the user; success shows a confirmation.
 */
package mentor.gui.frame.estoque.exportaentsaiexcel;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.exportaentsaiexcel.model.ExpSaiColumnModel;
import mentor.gui.frame.estoque.exportaentsaiexcel.model.ExpSaiTableModel;
import mentor.service.StaticObjects;
import mentor.service.impl.EstNotaService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Exports the stock balances by lot on a date to an Excel sheet (EstNotaService.exportaEstoque):
 * one column for each row checked here, in this order, written to movimentos_estoque[date].xls
 * in the chosen directory.
 */
public class ExportaEntSaiExcelFrame extends ContatoPanel {

    private static final Logger logger = Logger.getLogger(ExportaEntSaiExcelFrame.class);
    /**
     * The order of these headers fixes each column's index, because the constructor gives row i
     * the index i; for example, "NCM" gets 7. Inserting or reordering headers shifts the indices
     * the service receives.
     */
    private static final String[] COLUNAS = {"Id. Produto", "Cód. Auxiliar", "Produto", "Espécie", "Subespécie",
        "Fabricante", "Localização", "NCM", "Id. Grade", "Cor", "Código de Barras", "Lote de Fabricação", "Quantidade",
        "Valor Médio", "Valor", "Id. Empresa", "Empresa", "Entrada/Saída", "Peso Unitário"};

    private final ContatoDateTextField txtData = new ContatoDateTextField();
    private final ContatoTextField txtDiretorio = new ContatoTextField();
    private final ContatoTable tblColunas = new ContatoTable();

    public ExportaEntSaiExcelFrame() {
        List colunas = new ArrayList();
        for (int i = 0; i < COLUNAS.length; i++) {
            // Every column starts checked.
            colunas.add(new ExportEntSai(i, COLUNAS[i], Boolean.TRUE));
        }
        tblColunas.setModel(new ExpSaiTableModel(colunas));
        tblColunas.setColumnModel(new ExpSaiColumnModel());
        tblColunas.setReadWrite();
        ContatoButton btnDiretorio = new ContatoButton();
        btnDiretorio.setText("...");
        btnDiretorio.addActionListener(e -> {
            // The chooser opens at the directory already typed; a null result leaves the field
            // unchanged.
            File f = ContatoFileChooserUtilities.getDirectoryToSave(txtDiretorio.getText());
            if (f != null) {
                txtDiretorio.setText(f.getAbsolutePath());
            }
        });
        ContatoButton btnExportar = new ContatoButton();
        btnExportar.setText("Exportar");
        btnExportar.addActionListener(e -> exportar());
        Celulas.add(this, "Data do Estoque", txtData, 0, 0, 90);
        Celulas.add(this, "Diretório", txtDiretorio, 1, 0, 300);
        Celulas.add(this, null, btnDiretorio, 2, 0);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblColunas);
        Celulas.addArea(this, "Colunas", scroll, 0, 1, 3);
        Celulas.add(this, null, btnExportar, 0, 2);
    }

    private void exportar() {
        if (txtData.getDate() == null) {
            DialogsHelper.showError("Informe a data do estoque.");
            return;
        }
        // The path must exist and be a directory. A missing folder or a path to a file is refused
        // before the service runs.
        if (txtDiretorio.getText() == null || !new File(txtDiretorio.getText()).isDirectory()) {
            DialogsHelper.showError("Informe o diretório onde será gerado o arquivo.");
            return;
        }
        try {
            CoreRequestContext req = new CoreRequestContext();
            req.setAttribute("data", txtData.getDate());
            req.setAttribute("file", txtDiretorio.getText());
            // The whole row list is sent, including unchecked rows, each with its index and flag.
            req.setAttribute("export", tblColunas.getObjects());
            req.setAttribute("tipoCentroEstPropTerc", (short) 1);
            req.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            new EstNotaService().execute(req, EstNotaService.EXPORTA_ESTOQUE);
            DialogsHelper.showInfo("Arquivo gerado.");
        } catch (ExceptionService ex) {
            // An ExceptionService is logged with its class and shown with its message; other
            // exceptions are not caught here.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo.\n" + ex.getMessage());
        }
    }
}
