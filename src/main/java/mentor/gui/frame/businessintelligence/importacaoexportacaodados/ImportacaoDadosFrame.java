/*
 * Builds the import screen: a combo of the available imports, the data and map file paths, the
 * first and last line, a check box for Excel formatting and a table of the chosen import's
 * parameters. Choosing an import reloads listaParametros and the table from it, so both keep the
 * same order. importar copies the edited values back by row index. It then hands the paths, lines,
 * parameters, logged company and a fresh instance of the chosen import to the importarBI service.
 * listaParametros is the state the two methods share, and the constructor fills it once before any
 * import can run.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.CervelloTitulosImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ConsumoAtivosImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.EstoqueImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ImportacaoBIListener;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ImportacaoTitulosBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.LancamentosContabeisImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ParametroImportacao;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.PessoaImportBi;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.PlanoContaContabilImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.PlanoContaGerencialImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.UnidadeFatClienteImportBI;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The import of data: the import chosen among those of the listeners package reads the data file
 * (a spreadsheet from its first to its last line, or an XML) as the map file describes it (the
 * map's "type" 2 names each spreadsheet column under the key the import reads) and saves what it
 * reads for the logged company, with the parameters it asks for.
 */
public class ImportacaoDadosFrame extends ContatoPanel {

    private static final Logger logger = Logger.getLogger(ImportacaoDadosFrame.class);
    private final ContatoComboBox cmbImportacao = new ContatoComboBox();
    private final ContatoTextField txtArquivoDados = new ContatoTextField();
    private final ContatoTextField txtArquivoMapa = new ContatoTextField();
    private final ContatoIntegerTextField txtLinhaInicial = new ContatoIntegerTextField();
    private final ContatoIntegerTextField txtLinhaFinal = new ContatoIntegerTextField();
    private final ContatoCheckBox chcUsarFormatacaoExcel = new ContatoCheckBox();
    /**
     * Only the Valor column (1) is editable, so each row keeps the description mostrarParametros
     * wrote and importar can read the value back from column 1 of the same row.
     */
    private final DefaultTableModel parametros = new DefaultTableModel(new Object[]{"Parâmetro", "Valor"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 1;
        }
    };
    /**
     * Parameters of the import now chosen, in the order of the table rows; replaced whenever the
     * combo selection changes.
     */
    private List<ParametroImportacao> listaParametros;

    public ImportacaoDadosFrame() {
        putClientProperty("ACCESS", -10);
        // importar instantiates each item's class again, so every import listed needs a
        // constructor with no arguments.
        cmbImportacao.setModel(new DefaultComboBoxModel(new Object[]{new PlanoContaContabilImportBI(), new PlanoContaGerencialImportBI(),
            new LancamentosContabeisImportBI(), new ImportacaoTitulosBI(), new CervelloTitulosImportBI(), new PessoaImportBi(),
            new UnidadeFatClienteImportBI(), new EstoqueImportBI(), new ConsumoAtivosImportBI()}));
        // Any change of import reloads the parameter table, dropping values typed for the earlier
        // one.
        cmbImportacao.addActionListener(e -> mostrarParametros());
        chcUsarFormatacaoExcel.setText("Ler as células como a planilha as mostra");
        ContatoButton btnDados = botao("Pesquisar", () -> escolher(txtArquivoDados));
        ContatoButton btnMapa = botao("Pesquisar", () -> escolher(txtArquivoMapa));
        ContatoButton btnImportar = botao("Importar", this::importar);
        Celulas.add(this, "Importação", cmbImportacao, 0, 0, 300);
        Celulas.add(this, "Arquivo de Dados", txtArquivoDados, 0, 1, 400);
        Celulas.add(this, null, btnDados, 1, 1);
        Celulas.add(this, "Arquivo de Mapa", txtArquivoMapa, 0, 2, 400);
        Celulas.add(this, null, btnMapa, 1, 2);
        Celulas.add(this, "Linha Inicial", txtLinhaInicial, 0, 3, 80);
        Celulas.add(this, "Linha Final", txtLinhaFinal, 1, 3, 80);
        Celulas.add(this, null, chcUsarFormatacaoExcel, 0, 4);
        Celulas.addArea(this, "Parâmetros", new JScrollPane(new JTable(parametros)), 0, 5, 3);
        Celulas.add(this, null, btnImportar, 0, 6);
        // Fills listaParametros for the first import before the screen is used; importar reads
        // that list and would have nothing to match the rows without it.
        mostrarParametros();
    }

    /**
     * Turns a Runnable into a button's action; used for the two file searches and the import.
     */
    private static ContatoButton botao(String texto, Runnable acao) {
        ContatoButton b = new ContatoButton();
        b.setText(texto);
        b.addActionListener(e -> acao.run());
        return b;
    }

    private void escolher(ContatoTextField campo) {
        // A null file leaves the field as it was, so closing the chooser without a choice keeps
        // the earlier path.
        File f = ContatoFileChooserUtilities.getFileToLoad();
        if (f != null) {
            campo.setText(f.getAbsolutePath());
        }
    }

    /**
     * The parameters of the import chosen, each with its default value.
     */
    private void mostrarParametros() {
        // The cast requires every combo entry to be an ImportacaoBIListener; the defaults come
        // from that entry's getParametrosImportacao.
        listaParametros = ((ImportacaoBIListener) cmbImportacao.getSelectedItem()).getParametrosImportacao();
        // Old rows are cleared first, so row i and listaParametros.get(i) always refer to the same
        // parameter.
        parametros.setRowCount(0);
        for (ParametroImportacao p : listaParametros) {
            parametros.addRow(new Object[]{p.getDescricao(), p.getValor()});
        }
    }

    private void importar() {
        // Paths are trimmed, so a field holding only spaces counts as empty and stops the import
        // before any parameter is touched.
        if (txtArquivoDados.getText().trim().isEmpty() || txtArquivoMapa.getText().trim().isEmpty()) {
            DialogsHelper.showError("Informe o arquivo de dados e o arquivo de mapa.");
            return;
        }
        // Copies each row's edited value into its parameter by index; with three parameters, rows
        // 0 to 2 feed list entries 0 to 2.
        for (int i = 0; i < listaParametros.size(); i++) {
            listaParametros.get(i).setValor(parametros.getValueAt(i, 1));
        }
        try {
            // A new import each time, which keeps no errors of an earlier one.
            Object listener = cmbImportacao.getSelectedItem().getClass().getDeclaredConstructor().newInstance();
            // Passes everything under the keys the importarBI service reads: both paths, the line
            // range, the listener, the parameters, the logged company and the check box state.
            ServiceFactory.getServiceImportarDadosBI().execute(CoreRequestContext.newInstance()
                    .setAttribute("dados", txtArquivoDados.getText().trim()).setAttribute("mapa", txtArquivoMapa.getText().trim())
                    .setAttribute("linhaInicial", txtLinhaInicial.getInteger()).setAttribute("linhaFinal", txtLinhaFinal.getInteger())
                    .setAttribute("listener", listener).setAttribute("parametros", listaParametros)
                    .setAttribute("empresa", StaticObjects.getLogedEmpresa()).setAttribute("usarFormatacaoExcel", chcUsarFormatacaoExcel.isSelected()),
                    "importarBI");
            // Reached only when execute returns without throwing.
            DialogsHelper.showInfo("Importação realizada com sucesso.");
        } catch (ExceptionService | ReflectiveOperationException ex) {
            // Only service and reflection failures are caught: the exception's class is logged
            // with its trace and its message is shown, while other runtime exceptions leave the
            // method.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
