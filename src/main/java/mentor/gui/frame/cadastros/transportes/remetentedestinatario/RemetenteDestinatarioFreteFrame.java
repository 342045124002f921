/*
 * Edits a RemetenteDestinatarioFrete: search panels pick the sender and recipient billing units,
 * the payer, the operation type and the CT-e payment form, plain fields hold the distance and
 * auxiliary descriptions, and a table lists freight components with a use flag. Each table row is
 * a pair of an ItemCompFreteRemDest and a short flag; componentes builds the rows from every
 * stored component when a record is shown or created, and screenToCurrentObject keeps only the
 * items whose flag is 1. Company and registration date pass through the BasePanel current-object
 * holders, so a save keeps the values read from the record.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario;

import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.remetentedestinatario.model.ItemCompFreteRemDestTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * A freight sender and recipient pair (RemetenteDestinatarioFrete), which the freight quotation,
 * the collection order and the CT-e take: the sender's and recipient's billing units, the payer,
 * the operation and payment form of the CT-e, the distance, the auxiliary descriptions, and the
 * freight components the CT-e made for the pair is given (every component listed, the ones
 * checked kept).
 */
public class RemetenteDestinatarioFreteFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(RemetenteDestinatarioFreteFrame.class);
    /**
     * Shown but not editable; the identifier comes only from the loaded record and is not read
     * back on save.
     */
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoCheckBox chcAtivo = new ContatoCheckBox();
    private final SearchEntityFrame pnlRemetente = new SearchEntityFrame();
    private final SearchEntityFrame pnlDestinatario = new SearchEntityFrame();
    private final SearchEntityFrame pnlTomador = new SearchEntityFrame();
    private final SearchEntityFrame pnlTipoOperacao = new SearchEntityFrame();
    private final SearchEntityFrame pnlFormaPagto = new SearchEntityFrame();
    private final ContatoDoubleTextField txtDistanciaKm = new ContatoDoubleTextField(2);
    private final ContatoTextField txtDescrAuxRem = new ContatoTextField();
    private final ContatoCheckBox chcUsarDescrAuxRem = new ContatoCheckBox();
    private final ContatoTextField txtDescrAuxDest = new ContatoTextField();
    private final ContatoCheckBox chcUsarDescrAuxDest = new ContatoCheckBox();
    private final ContatoTable tblComponentes = new ContatoTable();

    public RemetenteDestinatarioFreteFrame() {
        txtIdentificador.setEditable(false);
        chcAtivo.setText("Ativo");
        chcUsarDescrAuxRem.setText("Usar descrição auxiliar do remetente");
        chcUsarDescrAuxDest.setText("Usar descrição auxiliar do destinatário");
        // Sender and recipient both search billing units of transport persons, while the payer
        // searches client billing units.
        entidade(pnlRemetente, CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte(), "Remetente");
        entidade(pnlDestinatario, CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte(), "Destinatário");
        entidade(pnlTomador, CoreDAOFactory.getInstance().getDAOUnidadeFatCliente(), "Tomador");
        entidade(pnlTipoOperacao, CoreDAOFactory.getInstance().getDAOTipoOperacao(), "Tipo de Operação do Frete");
        entidade(pnlFormaPagto, DAOFactory.getInstance().getFormaPagtoCteDAO(), "Forma de Pagamento do CT-e");
        tblComponentes.setModel(new ItemCompFreteRemDestTableModel(new ArrayList()));
        // Column 0 shows the component and column 1 shows the use flag.
        tblComponentes.setColumnModel(new StandardColumnModel() {
            {
                addColumn(criaColuna(0, 40, true, "Componente de Frete"));
                addColumn(criaColuna(1, 5, true, "Usar"));
            }
        });
        tblComponentes.setReadWrite();
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, null, chcAtivo, 1, 0);
        Celulas.addArea(this, null, pnlRemetente, 0, 1, 3);
        Celulas.addArea(this, null, pnlDestinatario, 0, 2, 3);
        Celulas.addArea(this, null, pnlTomador, 0, 3, 3);
        Celulas.addArea(this, null, pnlTipoOperacao, 0, 4, 3);
        Celulas.addArea(this, null, pnlFormaPagto, 0, 5, 3);
        Celulas.add(this, "Distância (Km)", txtDistanciaKm, 0, 6, 100);
        Celulas.add(this, "Descrição auxiliar do remetente", txtDescrAuxRem, 0, 7, 300);
        Celulas.add(this, null, chcUsarDescrAuxRem, 1, 7);
        Celulas.add(this, "Descrição auxiliar do destinatário", txtDescrAuxDest, 0, 8, 300);
        Celulas.add(this, null, chcUsarDescrAuxDest, 1, 8);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblComponentes);
        Celulas.addArea(this, "Componentes de Frete", scroll, 0, 9, 3);
    }

    /**
     * Gives a search panel its DAO and caption in one step for the five panels set up above.
     */
    private static void entidade(SearchEntityFrame pnl, CoreBaseDAO dao, String rotulo) {
        pnl.setBaseDAO(dao);
        pnl.getLblCustom().setText(rotulo);
    }

    /**
     * Every freight component, checked where the pair has it: its item kept, a new one for the others.
     */
    private void componentes(List<ItemCompFreteRemDest> itens) {
        List linhas = new ArrayList();
        try {
            // One row per stored component, in the order the search returns them.
            for (Object c : Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOComponenteFrete())) {
                ItemCompFreteRemDest item = null;
                // Looks for the pair's item for this component; with no break, the last matching
                // item wins when there are several.
                for (ItemCompFreteRemDest i : itens != null ? itens : new ArrayList<ItemCompFreteRemDest>()) {
                    if (c.equals(i.getComponenteFrete())) {
                        item = i;
                    }
                }
                // A component the pair lacks gets a fresh, unsaved item so that it can be checked
                // in the table.
                if (item == null) {
                    item = new ItemCompFreteRemDest();
                    item.setComponenteFrete((ComponenteFrete) c);
                }
                // The flag is 1 when an item of the pair was found. With components A, B and C and
                // the pair holding an item for B, for example, the rows are (new A, 0), (B's item,
                // 1), (new C, 0).
                linhas.add(new Object[]{item, itens != null && itens.contains(item) ? (short) 1 : (short) 0});
            }
        } catch (ExceptionService ex) {
            // On a search failure the error is logged and shown, and the rows gathered so far are
            // still added.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os componentes de frete.");
        }
        tblComponentes.addRows(linhas, false);
    }

    @Override
    public void newAction() {
        chcAtivo.setSelected(true);
        // A new record starts active, with every component listed and none checked.
        componentes(null);
    }

    @Override
    public void currentObjectToScreen() {
        RemetenteDestinatarioFrete vo = (RemetenteDestinatarioFrete) currentObject;
        // A null current object leaves the screen unchanged.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        chcAtivo.setSelectedFlag(vo.getAtivo());
        pnlRemetente.setAndShowCurrentObject(vo.getPessoaRemetente());
        pnlDestinatario.setAndShowCurrentObject(vo.getPessoaDestinatario());
        pnlTomador.setAndShowCurrentObject(vo.getTomador());
        pnlTipoOperacao.setAndShowCurrentObject(vo.getTipoOperacaoFrete());
        pnlFormaPagto.setAndShowCurrentObject(vo.getFormaPagtoCte());
        txtDistanciaKm.setDouble(vo.getDistanciaKm());
        txtDescrAuxRem.setText(vo.getDescrAuxRem());
        chcUsarDescrAuxRem.setSelectedFlag(vo.getUsarDescrAuxRem());
        txtDescrAuxDest.setText(vo.getDescrAuxDest());
        chcUsarDescrAuxDest.setSelectedFlag(vo.getUsarDescrAuxDest());
        // Kept aside so that screenToCurrentObject can put back the record's own company and
        // registration date.
        setEmpresaCurrentObject(vo.getEmpresa());
        setDataCadastroCurrentObject(vo.getDataCadastro());
        componentes(vo.getComponentesFrete());
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded record is reused, keeping its identifier and anything not set here.
        RemetenteDestinatarioFrete vo = currentObject instanceof RemetenteDestinatarioFrete ? (RemetenteDestinatarioFrete) currentObject : new RemetenteDestinatarioFrete();
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setPessoaRemetente((UnidadeFatTransporte) pnlRemetente.getCurrentObject());
        vo.setPessoaDestinatario((UnidadeFatTransporte) pnlDestinatario.getCurrentObject());
        vo.setTomador((UnidadeFatCliente) pnlTomador.getCurrentObject());
        vo.setTipoOperacaoFrete((TipoOperacao) pnlTipoOperacao.getCurrentObject());
        vo.setFormaPagtoCte((FormaPagtoCte) pnlFormaPagto.getCurrentObject());
        vo.setDistanciaKm(txtDistanciaKm.getDouble());
        vo.setDescrAuxRem(txtDescrAuxRem.getText());
        vo.setUsarDescrAuxRem(chcUsarDescrAuxRem.isSelectedFlag());
        vo.setDescrAuxDest(txtDescrAuxDest.getText());
        vo.setUsarDescrAuxDest(chcUsarDescrAuxDest.isSelectedFlag());
        // Falls back to the logged company, and below to the current date, only for a record that
        // had none.
        vo.setEmpresa(getEmpresaCurrentObject() != null ? getEmpresaCurrentObject() : StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(getDataCadastroCurrentObject() != null ? getDataCadastroCurrentObject() : new Date());
        List<ItemCompFreteRemDest> itens = new ArrayList<>();
        // Reads back every row, each an Object[] of item and flag as componentes built it.
        for (Object o : tblComponentes.getObjects()) {
            Object[] linha = (Object[]) o;
            // Compared against a boxed Short, so the flag must be a Short of 1, and an Integer 1
            // would not count; unchecked items, even saved ones, are left out of the list.
            if (Short.valueOf((short) 1).equals(linha[1])) {
                itens.add((ItemCompFreteRemDest) linha[0]);
            }
        }
        vo.setComponentesFrete(itens);
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        RemetenteDestinatarioFrete vo = (RemetenteDestinatarioFrete) currentObject;
        // Checks the object built by screenToCurrentObject; only the sender and recipient are
        // required, and the payer, operation, payment form and components may be empty.
        if (vo.getPessoaRemetente() == null || vo.getPessoaDestinatario() == null) {
            DialogsHelper.showError("Informe o remetente e o destinatário.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORemetenteDestinatarioFrete();
    }

    @Override
    public void getFirstFocus() {
        pnlRemetente.requestFocus();
    }
}
