/*
 * Modal dialog that moves a production-order packaging to another stock center and returns the
 * packaging as saved. The caller uses showDialog, which builds the window, puts the packaging in
 * static state and fills the read-only origin panel before it blocks on setVisible. Saving runs
 * isValidTransferencia and then builds one transfer with one item and one grade row per packaging
 * item. The service then saves the packaging together with the transfer. The packaging, the origin
 * stock center and the origin panel are static, so they are shared by every instance, and the most
 * recently opened dialog's values win.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.transferenciacentroestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class EmbalagemProdTransferenciaCentroEstFrame extends JDialog {

    private final static Logger logger = Logger.getLogger(EmbalagemProdTransferenciaCentroEstFrame.class);
    /**
     * Static so that showDialog can still read it after the modal dialog closes; it is replaced by
     * the saved packaging on success and left as passed in on cancel or failure.
     */
    private static EmbalagemProducaoOS embalagem = null;
    /**
     * Origin resolved in setCentroEstoqueOrigemUltimaTransferencia and reused by validation and by
     * every generated transfer item; it is not cleared between dialogs.
     */
    private static CentroEstoque centroEstoqueOrigem = null;

    public static EmbalagemProducaoOS getEmbalagem() {
        return embalagem;
    }

    public static void setEmbalagem(EmbalagemProducaoOS embalagem) {
        EmbalagemProdTransferenciaCentroEstFrame.embalagem = embalagem;
    }

    /**
     * Derives the origin from the packaging's history: the destination of its latest transfer, or
     * else the stock center of its first item. It writes into pnlCentroOrigem, so the constructor
     * must already have created that panel. The fallback reads the static embalagem, which
     * showDialog sets before calling this.
     */
    private static void setCentroEstoqueOrigemUltimaTransferencia(EmbalagemProducaoOS em) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("embalagem", em);
            // The service looks up the latest transfer for the packaging passed in the request
            // attribute "embalagem"; a null result means no transfer exists yet.
            TransferenciaCentroEstoque t = (TransferenciaCentroEstoque) ServiceFactory.getServiceEmbalagemProducaoOS().execute(r, "findUltimaTransferenciaCentroEstoqueByEmbalagem");
            if (t != null) {
                // Stock moves in a chain: where the last transfer put the goods is where the next
                // one starts.
                centroEstoqueOrigem = t.getDestino();
            } else if (embalagem != null) {
                // Sem transferencia anterior: usa o centro de estoque do primeiro item
                for (Iterator iterator = embalagem.getItemEmbalagemProducaoOS().iterator(); iterator.hasNext();) {
                    ItemEmbalagemProducaoOS item = (ItemEmbalagemProducaoOS) iterator.next();
                    centroEstoqueOrigem = item.getCentroEstoque();
                    break;
                }
            }
            // Shows the resolved origin and locks the panel so the user cannot change it. If the
            // lookup throws, the panel is left as it was.
            pnlCentroOrigem.setCurrentObject(centroEstoqueOrigem);
            pnlCentroOrigem.currentObjectToScreen();
            pnlCentroOrigem.setEnabled(Boolean.FALSE);
        } catch (ExceptionService ex) {
            // Errors are logged and shown but not rethrown, so the dialog still opens with
            // whatever origin the panel already held.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar a ultima Transferencia de Centro de Estoque. " + ex.getMessage());
        }
    }

    /**
     * Builds the widgets first, because initFields configures the search panels and date field
     * that initComponents creates.
     */
    public EmbalagemProdTransferenciaCentroEstFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        contatoPanel3 = new ContatoPanel();
        pnlCentroOrigem = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        pnlCentroDestino = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        txtDataTransferencia = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        btnSalvar = new ContatoButton();
        btnCancelar = new ContatoButton();
        getContentPane().setLayout(new GridBagLayout());
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Centro de estoque Origem"));
        // Read-only because the origin is always derived from the packaging, never picked by the
        // user.
        pnlCentroOrigem.setReadOnly();
        contatoPanel3.add(pnlCentroOrigem, new GridBagConstraints());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        // Anchor 23 is GridBagConstraints.FIRST_LINE_START. Rows go from top to bottom: the date
        // label (2), the date field (3), the origin (4), the destination (5) and the buttons (6).
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        getContentPane().add(contatoPanel3, gridBagConstraints);
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Centro de estoque Destino"));
        contatoPanel2.add(pnlCentroDestino, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);
        contatoLabel2.setText("Data Transferência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);
        txtDataTransferencia.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataTransferenciaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(txtDataTransferencia, gridBagConstraints);
        btnSalvar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvar.setText("Salvar");
        btnSalvar.setPreferredSize(new Dimension(120, 20));
        btnSalvar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvar, gridBagConstraints);
        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 23;
        // Anchor 19 is GridBagConstraints.PAGE_START. The weights of 1.0 give the button row all
        // spare space, which keeps the fields above packed at the top.
        gridBagConstraints.anchor = 19;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    private void txtDataTransferenciaFocusLost(FocusEvent evt) {
    }

    private void btnSalvarActionPerformed(ActionEvent evt) {
        salvarTransferenciaEmbalagem();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        // Button clicks always carry a source, so in practice this just closes the dialog and
        // keeps the packaging unchanged.
        if (evt.getSource() != null) {
            dispose();
        }
    }

    /**
     * Sets static state after construction because the origin lookup needs the new instance's
     * origin panel. setVisible blocks until dispose because the dialog is modal. The return value
     * is the service's saved packaging if the save succeeded, otherwise the same object that was
     * passed in.
     */
    public static EmbalagemProducaoOS showDialog(EmbalagemProducaoOS embalagem) {
        EmbalagemProdTransferenciaCentroEstFrame e = new EmbalagemProdTransferenciaCentroEstFrame();
        e.setSize(750, 400);
        e.setLocationRelativeTo(null);
        e.setModal(true);
        setEmbalagem(embalagem);
        setCentroEstoqueOrigemUltimaTransferencia(embalagem);
        e.setVisible(true);
        return getEmbalagem();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own message:
     * packaging present, date filled, date not earlier than any previous transfer, both stock
     * centers set, then per-item rules on the centers.
     */
    private Boolean isValidTransferencia() {
        Boolean retValue = true;
        if (embalagem == null) {
            DialogsHelper.showError("Nenhuma embalagem foi selecionada!");
            return !retValue;
        }
        if (txtDataTransferencia.getDate() == null) {
            DialogsHelper.showError("Primeiro informe a data de transferência!");
            return !retValue;
        }
        if (embalagem != null) {
            for (ItemEmbalagemProducaoOS i : embalagem.getItemEmbalagemProducaoOS()) {
                if (i.getTransferenciaCentroEstoque() != null && !i.getTransferenciaCentroEstoque().isEmpty()) {
                    for (TransferenciaCentroEstoque tr : i.getTransferenciaCentroEstoque()) {
                        // Each earlier transfer's date is cut to midnight, and before is strict,
                        // so a chosen date equal to that midnight passes. For example, with a last
                        // transfer on 10 March at 15:30, 10 March is accepted and 9 March is
                        // rejected.
                        if (txtDataTransferencia.getDate().before(ToolDate.dataSemHora(tr.getDataTransferencia()))) {
                            DialogsHelper.showError("A data de Transferência deve ser maior que a ultima Transferência de Centro Estoque!");
                            return !retValue;
                        }
                    }
                }
            }
        }
        if (pnlCentroDestino.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro informe o Centro de Estoque destino!");
            return !retValue;
        }
        if (pnlCentroOrigem.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro informe o Centro de Estoque Origem!");
            return !retValue;
        }

        // Each item falls back to its own stock center only when no origin was resolved. If no
        // item yields a non-null origin, the loop leaves retValue true.
        for (ItemEmbalagemProducaoOS item : embalagem.getItemEmbalagemProducaoOS()) {
            CentroEstoque ceOrigem = (centroEstoqueOrigem != null) ? centroEstoqueOrigem : item.getCentroEstoque();
            if (pnlCentroDestino.getCurrentObject() != null && ceOrigem != null) {
                retValue = !pnlCentroDestino.getCurrentObject().equals(ceOrigem);
                if (!retValue) {
                    DialogsHelper.showError("Centro de estoque de destino deve ser diferente do centro de estoque de origem.");
                    pnlCentroDestino.requestFocus();
                    return false;
                }
                // Origin and destination must share the same stock-type code.
                if (ceOrigem.getTipoEstProprioTerceiros().shortValue() != ((CentroEstoque) pnlCentroDestino.getCurrentObject()).getTipoEstProprioTerceiros().shortValue()) {
                    DialogsHelper.showInfo("O tipo de estoque dos centros de estocagem devem ser iguais.");
                    return false;
                }
                // For code 2 the partners must also be equal; for any other code the partner is
                // ignored.
                if (ceOrigem.getTipoEstProprioTerceiros().shortValue() == 2) {
                    if (!ceOrigem.getParceiro().equals(((CentroEstoque) pnlCentroDestino.getCurrentObject()).getParceiro())) {
                        DialogsHelper.showInfo("Os parceiros dos centros de estocagem devem ser iguais.");
                        return false;
                    }
                }
            }
        }
        return retValue;
    }

    /**
     * One TransferenciaCentroEstoque is shared by all items of the packaging; the service saves it
     * through the packaging rather than on its own.
     */
    private void salvarTransferenciaEmbalagem() {
        if (isValidTransferencia()) {
            TransferenciaCentroEstoque vo = new TransferenciaCentroEstoque();
            try {
                CoreRequestContext r = new CoreRequestContext();
                // The update timestamp takes the chosen transfer date, while the registration date
                // takes the current clock.
                vo.setDataAtualizacao(new Timestamp(txtDataTransferencia.getDate().getTime()));
                vo.setDataCadastro(new Date());
                vo.setDataTransferencia(txtDataTransferencia.getDate());
                vo.setDestino((CentroEstoque) pnlCentroDestino.getCurrentObject());
                vo.setOrigem((CentroEstoque) pnlCentroOrigem.getCurrentObject());
                vo.setEmpresa(StaticObjects.getLogedEmpresa());

                for (ItemEmbalagemProducaoOS item : embalagem.getItemEmbalagemProducaoOS()) {
                    vo.getItemTransfCentroEstoque().add(getItens(item, vo));
                    // The same transfer object is appended to every item's transfer list.
                    item.getTransferenciaCentroEstoque().add(vo);
                    // Each transfer in the item's list, older ones included, is pointed back at
                    // this item. Because vo sits in every item's list, its back-reference ends on
                    // the last item processed.
                    for (TransferenciaCentroEstoque t : item.getTransferenciaCentroEstoque()) {
                        t.setItemEmbalagemProdOS(item);
                    }
                }
                r.setAttribute("embalagem", embalagem);
                EmbalagemProducaoOS emb = (EmbalagemProducaoOS) ServiceFactory.getServiceEmbalagemProducaoOS().execute(r, "salvarEmbalagemAndTransferenciaCentroEstoque");
                // Keeps the service's returned packaging so that showDialog hands it back to the
                // caller.
                setEmbalagem(emb);
                DialogsHelper.showInfo("A Transferencia de Centro de Estoque foi gerada com sucesso!");
                dispose();
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                // Rolls back the in-memory link by removing vo by identity from every item's list,
                // so a retry does not find the unsaved transfer there. The dialog stays open.
                for (ItemEmbalagemProducaoOS item : embalagem.getItemEmbalagemProducaoOS()) {
                    for (Iterator it = item.getTransferenciaCentroEstoque().iterator(); it.hasNext();) {
                        if (it.next() == vo) {
                            it.remove();
                        }
                    }
                }
                DialogsHelper.showError("Erro ao salvar a Transferencia de Centro de Estoque. " + ex.getMessage());
            }
        }
    }

    /**
     * Both search panels only list stock centers of the logged-in company. The date defaults to
     * now.
     */
    private void initFields() {
        pnlCentroDestino.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque(),
                Arrays.asList(new BaseFilter[]{new BaseFilter("empresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa())}));
        pnlCentroOrigem.setBaseDAO(CoreDAOFactory.getInstance().getDAOCentroEstoque(),
                Arrays.asList(new BaseFilter[]{new BaseFilter("empresa", BaseEnumCriteria.EQUAL, StaticObjects.getLogedEmpresa())}));
        txtDataTransferencia.setDate(new Date());
    }

    /**
     * Builds one transfer item per packaging item, with the product taken through the item's color
     * grade. The origin comes from the static resolved origin, not from the item's own stock
     * center. The total quantity equals the item's quantity.
     */
    private ItemTransfCentroEstoque getItens(ItemEmbalagemProducaoOS item, TransferenciaCentroEstoque vo) {
        ItemTransfCentroEstoque i = new ItemTransfCentroEstoque();
        i.setTransfCentroEstoque(vo);
        i.setDestino((CentroEstoque) pnlCentroDestino.getCurrentObject());
        i.setOrigem(centroEstoqueOrigem);
        i.setProduto(item.getGradeCor().getProdutoGrade().getProduto());
        i.setQuantidadeTotal(item.getQuantidade());
        // Each transfer item gets exactly one grade row, so its grade quantity always equals its
        // total quantity.
        i.getGradeItemTransCentroEst().add(getGradeItemTransferencia(i, item));
        return i;
    }

    /**
     * Copies the item's color grade, manufacturing lot and quantity, and stamps the chosen
     * transfer date on the grade row.
     */
    private GradeItemTransfCentroEstoque getGradeItemTransferencia(ItemTransfCentroEstoque i, ItemEmbalagemProducaoOS item) {
        GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
        g.setItemTransfCentroEst(i);
        g.setDataTransferencia(txtDataTransferencia.getDate());
        g.setGradeCor(item.getGradeCor());
        g.setLoteFabricacao(item.getLoteFabricacao());
        g.setQuantidade(item.getQuantidade());
        return g;
    }
    private ContatoButton btnCancelar;
    private ContatoButton btnSalvar;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private SearchEntityFrame pnlCentroDestino;
    /**
     * Static so the static origin-lookup method can reach it; each new dialog instance replaces it
     * in initComponents.
     */
    private static SearchEntityFrame pnlCentroOrigem;
    private ContatoDateTextField txtDataTransferencia;
}
