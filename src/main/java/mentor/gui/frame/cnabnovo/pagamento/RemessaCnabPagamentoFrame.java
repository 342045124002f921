/*
 * Edits a payment remittance built around one payment borderô chosen in pnlBordero. Only the
 * borderô items marked by compoeRemessa count, and getItens is the single filter used by the
 * table, the validation and the save. Picking a borderô fills tblTitulos through objectChanged and
 * validates it through objectFindChanged. Saving runs screenToCurrentObject, which rebuilds one
 * remittance item per filtered item and numbers the remittance, before isValidBeforeSave checks
 * the date and the borderô. The remittance lives in the inherited currentObject. File generation
 * needs a saved remittance, reloads it, and passes it to the CNAB service.
 */
package mentor.gui.frame.cnabnovo.pagamento;

import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.RemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.financeiro.cnabnovo.validation.CnabPagamentoValidation;

import org.apache.log4j.Logger;

/**
 * The CNAB remittance of a payment borderô: the borderô's items that make up the remittance,
 * numbered in sequence per company, saved and then written as a CNAB 240 file.
 */
public class RemessaCnabPagamentoFrame extends BasePanel implements OptionMenuClass, EntityChangedListener {

    private final Logger logger = Logger.getLogger(RemessaCnabPagamentoFrame.class);
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final DataCadastroTextField txtDataCadastro = new DataCadastroTextField();
    /**
     * Read-only and never read back by screenToCurrentObject, so the number always comes from the
     * query there.
     */
    private final ContatoLongTextField txtNumeroRemessa = new ContatoLongTextField();
    private final ContatoDateTextField txtDataGeracao = new ContatoDateTextField();
    /**
     * Holds the chosen BorderoPagamento and is the only source of the borderô when saving or
     * validating. This panel listens to it for selection and search changes.
     */
    private final SearchEntityFrame pnlBordero = new SearchEntityFrame();
    private final ContatoTable tblTitulos = new ContatoTable();

    public RemessaCnabPagamentoFrame() {
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Data Cadastro", txtDataCadastro, 1, 0);
        Celulas.add(this, "Empresa", txtEmpresa, 2, 0);
        Celulas.add(this, "Nº Remessa", txtNumeroRemessa, 0, 1, 80);
        Celulas.add(this, "Data Geração", txtDataGeracao, 1, 1);
        txtNumeroRemessa.setReadOnly();
        pnlBordero.setBaseDAO(CoreDAOFactory.getInstance().getDAOBorderoPagamento());
        pnlBordero.addEntityChangedListener(this);
        Celulas.addArea(this, null, pnlBordero, 0, 2, 3);
        // The anonymous model reads each row as an ItemBorderoPagamento. The person and title id
        // come from its Titulo, while the payment form, payment date and paid value come from the
        // item itself. Its five columns line up by index with the column model below.
        tblTitulos.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 5;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public Object getValueAt(int row, int column) {
                ItemBorderoPagamento i = (ItemBorderoPagamento) getObject(row);
                Titulo t = i.getTitulo();
                switch (column) {
                    case 0:
                        return t.getIdentificador();
                    case 1:
                        return t.getPessoa() != null ? t.getPessoa().getNome() : null;
                    case 2:
                        // An item without a payment form shows an empty cell; otherwise the cell
                        // shows the form's code.
                        return i.getFormaLancamento() != null ? i.getFormaLancamento().getCodigo() : null;
                    case 3:
                        // The payment date is turned into dd/MM/yyyy text here, so this cell holds
                        // a string and not a Date.
                        return i.getDataPagamento() != null ? new SimpleDateFormat("dd/MM/yyyy").format(i.getDataPagamento()) : null;
                    // Column 4, and any higher index, falls through to here and returns the value
                    // paid.
                    default:
                        return i.getValorPago();
                }
            }
        });
        // Model indices 0 to 4 here must match the cases in getValueAt above.
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 10, true, "Id. Título"));
        colunas.addColumn(colunas.criaColuna(1, 30, true, "Pessoa"));
        colunas.addColumn(colunas.criaColuna(2, 15, true, "Forma Lanç."));
        colunas.addColumn(colunas.criaColuna(3, 10, true, "Data Pagamento"));
        colunas.addColumn(colunas.criaColuna(4, 10, true, "Valor Pago"));
        tblTitulos.setColumnModel(colunas);
        tblTitulos.setReadOnly();
        Celulas.addArea(this, "Títulos", new JScrollPane(tblTitulos), 0, 3, 3);
    }

    /**
     * Shows the borderô and its items; the remittance takes them when saved.
     */
    public void preencherPnlBorderoTitulosPagamento(BorderoPagamento bordero) {
        pnlBordero.setAndShowCurrentObject(bordero);
    }

    /**
     * A borderô goes to the bank when its wallet has an account of a bank, it holds items, each
     * with the data the CNAB payment file needs, and no remittance holds it yet; the first
     * failure is shown and false returned.
     */
    public boolean validarBorderoTitulosPagamento(BorderoPagamento bordero) {
        if (bordero == null) {
            DialogsHelper.showError("Informe o Borderô de Títulos.");
            return false;
        }
        // Walks wallet, account, agency and institution in turn. A missing link at any step stops
        // with the same message.
        if (bordero.getCarteiraCobranca() == null || bordero.getCarteiraCobranca().getContaValor() == null
                || bordero.getCarteiraCobranca().getContaValor().getAgenciaValor() == null
                || bordero.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor() == null) {
            DialogsHelper.showError("A Carteira de Cobrança do Borderô não tem Conta Valor com Banco. Favor informar!");
            return false;
        }
        // Only items that getItens keeps are counted, so a borderô whose items are all unmarked
        // fails here even though it has items.
        if (getItens(bordero).isEmpty()) {
            DialogsHelper.showError("O Borderô não tem itens que compõem a remessa.");
            return false;
        }
        // Each kept item is checked in list order against the borderô. The first
        // ExceptionValidation ends the loop, and its message is what the user sees.
        try {
            for (ItemBorderoPagamento i : getItens(bordero)) {
                CnabPagamentoValidation.isValidDadosCnabPagamento240(bordero, i);
            }
        } catch (ExceptionValidation ex) {
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
        // Counts items of other remittances that already point at this borderô. The current
        // remittance is excluded by its identifier, and an unsaved one passes 0L. So saving
        // remittance 7 again with its own borderô passes, while a borderô already in remittance 3
        // fails.
        Long outras = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(i) from ItemRemessaCnabPagamento i where i.itemBordero.borderoPagamento = :bordero and i.remessaCnabPagamento.identificador <> :remessa")
                .setParameter("bordero", bordero)
                .setParameter("remessa", currentObject != null && ((RemessaCnabPagamento) currentObject).getIdentificador() != null ? ((RemessaCnabPagamento) currentObject).getIdentificador() : 0L)
                .uniqueResult();
        if (outras > 0) {
            DialogsHelper.showError("Já existe uma Remessa CNAB com este Borderô!");
            return false;
        }
        return true;
    }

    /**
     * The items of the borderô marked to make up the remittance (compoeRemessa 1).
     */
    private List<ItemBorderoPagamento> getItens(BorderoPagamento bordero) {
        // Returns a new list on every call and an empty list for a null borderô or a null item
        // list, so callers never get null.
        List<ItemBorderoPagamento> itens = new ArrayList<>();
        if (bordero != null && bordero.getItemBordero() != null) {
            for (ItemBorderoPagamento i : bordero.getItemBordero()) {
                // Only the value 1 counts. For items with compoeRemessa 1, 0 and null, only the
                // first is kept.
                if (i.getCompoeRemessa() != null && i.getCompoeRemessa() == 1) {
                    itens.add(i);
                }
            }
        }
        return itens;
    }

    @Override
    public void objectChanged(Object currentObject, Object source) {
        // The table shows the filtered items only, and a null borderô reaches getItens and becomes
        // an empty list.
        tblTitulos.addRows(getItens((BorderoPagamento) currentObject), false);
    }

    @Override
    public void objectFindChanged(Object currentObject, Object source) {
        // Validation here only shows the first error. Its result is not used, so this method does
        // not reject the selection.
        if (currentObject != null) {
            validarBorderoTitulosPagamento((BorderoPagamento) currentObject);
        }
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is written, and the fields keep whatever clearScreen or
        // the last record left.
        if (currentObject != null) {
            RemessaCnabPagamento vo = (RemessaCnabPagamento) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtNumeroRemessa.setLong(vo.getNumeroRemessa());
            txtDataGeracao.setDate(vo.getDataGeracao());
            // The borderô is recovered from the first item. Every item is built from a single
            // borderô in screenToCurrentObject, so any item gives the same one. A remittance with
            // no items shows no borderô.
            pnlBordero.setAndShowCurrentObject(vo.getItemRemessaPagamento().isEmpty() ? null : vo.getItemRemessaPagamento().get(0).getItemBordero().getBorderoPagamento());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded remittance so that its identifier and number survive. A new screen
        // starts from a fresh object.
        RemessaCnabPagamento vo = currentObject != null ? (RemessaCnabPagamento) currentObject : new RemessaCnabPagamento();
        // A stored company is kept, and only a remittance without one takes the logged company.
        vo.setEmpresa(vo.getEmpresa() != null ? vo.getEmpresa() : StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataGeracao(txtDataGeracao.getDate());
        BorderoPagamento bordero = (BorderoPagamento) pnlBordero.getCurrentObject();
        // The remittance takes the borderô's wallet, or null when no borderô is chosen.
        vo.setCarteiraCobranca(bordero != null ? bordero.getCarteiraCobranca() : null);
        // Items are cleared and rebuilt from getItens on every save. A borderô with 10 items of
        // which 6 are marked therefore yields 6 remittance items, and switching the borderô
        // replaces them all.
        vo.getItemRemessaPagamento().clear();
        if (bordero != null) {
            for (ItemBorderoPagamento i : getItens(bordero)) {
                ItemRemessaCnabPagamento item = new ItemRemessaCnabPagamento();
                item.setRemessaCnabPagamento(vo);
                item.setItemBordero(i);
                vo.getItemRemessaPagamento().add(item);
            }
        }
        // A number is assigned only once. A new remittance takes the company's highest payment
        // remittance number plus one, so 41 gives 42 and none gives 1. A remittance that already
        // has a number keeps it.
        if (vo.getNumeroRemessa() == null) {
            Long ultimo = (Long) CoreBdUtil.getInstance().getSession()
                    .createQuery("select max(r.numeroRemessa) from RemessaCnabPagamento r where r.empresa = :empresa")
                    .setParameter("empresa", vo.getEmpresa()).uniqueResult();
            vo.setNumeroRemessa(ultimo != null ? ultimo + 1 : 1L);
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the date from currentObject and not from the field, so it relies on
        // screenToCurrentObject having run first. The borderô is read straight from the panel.
        RemessaCnabPagamento vo = (RemessaCnabPagamento) currentObject;
        if (vo.getDataGeracao() == null) {
            DialogsHelper.showError("Informe a Data de Geração.");
            txtDataGeracao.requestFocus();
            return false;
        }
        return validarBorderoTitulosPagamento((BorderoPagamento) pnlBordero.getCurrentObject());
    }

    @Override
    public void clearScreen() {
        // After the base clear, both dates default to today, the company name shows the logged
        // company, and the table is emptied.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtDataGeracao.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        tblTitulos.clear();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORemessaCnabPagamento();
    }

    @Override
    public void getFirstFocus() {
        txtDataGeracao.requestFocus();
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        // Option id 0 is the only entry, and it is the id that processOption checks.
        aux.add(OptionMenu.newInstance().setIdOption(0).setTexto("Gerar Arquivo Remessa"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            gerarArquivo();
        }
    }

    /**
     * Writes the saved remittance, read again from the database, as PGddMMnn.REM in the
     * directory the user picks.
     */
    private void gerarArquivo() {
        RemessaCnabPagamento vo = (RemessaCnabPagamento) currentObject;
        // Only a remittance with an identifier, meaning one already saved or loaded, can produce a
        // file.
        if (vo == null || vo.getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, salve ou selecione uma Remessa CNAB.");
            return;
        }
        File diretorio = ContatoFileChooserUtilities.getDirectoryToSave("arquivo_remessa_cnab");
        // A cancelled chooser gives null and ends here with a notice.
        if (diretorio == null) {
            DialogsHelper.showInfo("Primeiro, selecione uma pasta onde o arquivo será salvo");
            return;
        }
        try {
            // Reloads by primary key so that the file follows the stored record and its items, not
            // unsaved edits on the screen.
            vo = (RemessaCnabPagamento) Service.simpleFindByPrimaryKey(getDAO(), vo.getIdentificador());
            // The name is PG, then the generation date as ddMM, then the number modulo 100 padded
            // to two digits. Number 142 generated on day 5 of month 3 gives PG050342.REM, and
            // number 100 ends in 00.REM.
            File arquivo = new File(diretorio, "PG" + new SimpleDateFormat("ddMM").format(vo.getDataGeracao())
                    + String.format("%02d", vo.getNumeroRemessa() % 100) + ".REM");
            // The CNAB service gets the remittance and the target file as the attributes remessa
            // and file, and runs its gerarArquivoRemessaPagamento operation.
            CoreServiceFactory.getServiceCnab().execute(CoreRequestContext.newInstance().setAttribute("remessa", vo).setAttribute("file", arquivo), "gerarArquivoRemessaPagamento");
            DialogsHelper.showInfo("Arquivo de remessa gerado: " + arquivo.getAbsolutePath());
        } catch (ExceptionService ex) {
            // A service failure is logged with its stack trace and its message is shown to the
            // user. The stored remittance is left as it was.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo de remessa.\n" + ex.getMessage());
        }
    }
}
