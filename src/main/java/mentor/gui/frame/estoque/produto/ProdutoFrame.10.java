package mentor.gui.frame.estoque.produto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoAliquotaUF;
import com.touchcomp.basementor.model.vo.TributacaoItem;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;

import contato.controller.type.ContatoEdit;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class ProdutoFrame extends BasePanel implements AfterShow, LinkedClass, ContatoEdit, OptionMenuClass, New, ItemListener, TableObjectTransformer, TableValidationListener, ActionListener {

    private ContatoCheckBox chcLoteFabricacaoUnico;
    private ContatoComboBox cmbNcm;
    private MentorTable tblAliquotasInternas;
    private ContatoTable tblCaracteristicas;
    private ContatoTable tblProdutosSimilares;
    private MentorTable tblTributacoesItemCupomFiscal;
    private ContatoLongTextField txtPeriodoValDoLote;
    Logger logger = Logger.getLogger(ProdutoFrame.class);

    @Override
    public List validateObjects(Component cmpnt, List list) {
        List<TributacaoItemProduto> ret = new ArrayList<TributacaoItemProduto>();
        Boolean showMessage = false;
        for (TributacaoItemProduto tributacaoItemProdutoNew : (List<TributacaoItemProduto>) list) {
            Boolean found = false;
            for (TributacaoItemProduto tributacaoItemProdutoOld : (List<TributacaoItemProduto>) tblTributacoesItemCupomFiscal.getObjects()) {
                // Rows with no TributacaoItem on either side are never treated as duplicates here.
                if ((tributacaoItemProdutoOld.getTributacaoItem() != null) && (tributacaoItemProdutoNew.getTributacaoItem() != null) && tributacaoItemProdutoOld.getTributacaoItem().getIdentificador().equals(tributacaoItemProdutoNew.getTributacaoItem().getIdentificador())) {
                    found = true;
                    showMessage = true;
                }
            }
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("produto", (Produto) currentObject);
                r.setAttribute("empresa", tributacaoItemProdutoNew.getTributacaoItem().getEmpresa());
                TributacaoItemProduto tributacaoItemProduto = (TributacaoItemProduto) ServiceFactory.getTributacaoItemService().execute(r, "findTributacaoItemProduto");
                if (tributacaoItemProduto != null) {
                    found = true;
                    showMessage = true;
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
            if (!found) {
                ret.add(tributacaoItemProdutoNew);
            }
        }
        // One message is shown after the loop, however many rows were rejected.
        if (showMessage) {
            DialogsHelper.showError("Algumas tributações não puderam ser adicionados pois já existem na tabela ou pelo produto estar cadastrado em outra tributação!");
        }
        return ret;
    }

    private TributacaoItemProduto buildTributacaoItemProduto(TributacaoItem tributacaoItem) {
        // The link is owned by the logged company, which need not be the tax item's company.
        TributacaoItemProduto tributacaoItemProduto = new TributacaoItemProduto();
        tributacaoItemProduto.setEmpresa(StaticObjects.getLogedEmpresa());
        tributacaoItemProduto.setTributacaoItem(tributacaoItem);
        return tributacaoItemProduto;
    }

    private void btnRemoverCaracteristicaActionPerformed() {
        tblCaracteristicas.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnPesquisarCaracterisitcaActionPerformed() {
        List grupos = finderLista(DAOFactory.getInstance().getDAOCaracteristicaProduto());
        List toAdd = new ArrayList();
        // Rows already in the table, compared with equals, are skipped so a second search adds no
        // duplicates.
        for (Object o : grupos) {
            boolean achou = false;
            for (Object object : tblCaracteristicas.getObjects()) {
                if (o.equals(object)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        tblCaracteristicas.addRows(toAdd, true);
    }

    private void btnPesquisarProdSimilaresActionPerformed() {
        Produto produto = (Produto) currentObject;
        if (produto == null) {
            DialogsHelper.showInfo("Selecione um produto.");
            return;
        }
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("produto", produto);
            List data = (List) ServiceFactory.getServiceProdutosSimilares().execute(cq, "findProdutosSimilares");
            if ((data != null) && (data.size() > 0)) {
                tblProdutosSimilares.addRows(data, false);
            } else {
                DialogsHelper.showInfo("Não existe produtos similares para o produto " + produto.getNome());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os produtos similares.");
        }
    }

    private void setProdutoAliquota(Produto vo) {
        // The product's rate list is replaced by the table rows, each pointing back to this
        // product; an empty table leaves an empty list.
        List<ProdutoAliquotaUF> produtosAliquota = new ArrayList<ProdutoAliquotaUF>();
        for (Object obj : tblAliquotasInternas.getObjects()) {
            ProdutoAliquotaUF produtoAliquota = (ProdutoAliquotaUF) obj;
            produtoAliquota.setProduto(vo);
            produtosAliquota.add(produtoAliquota);
        }
        vo.setAliquotasUF(produtosAliquota);
    }

    private void alterarTributacaoItemCupomFiscal() {
        // Nothing changes unless every selected row belongs to the logged company; a single row
        // from another company aborts the whole edit.
        if ((tblTributacoesItemCupomFiscal.getSelectedObjects() == null) || (tblTributacoesItemCupomFiscal.getSelectedObjects().isEmpty())) {
            DialogsHelper.showError("Primeiro, selecione a tributação a ser alterada!");
            return;
        }
        for (Object o : tblTributacoesItemCupomFiscal.getSelectedObjects()) {
            TributacaoItemProduto t = (TributacaoItemProduto) o;
            if (!t.getTributacaoItem().getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showError("Todas as tributações a serem alteradas devem ser da empresa logada no sistema!");
                return;
            }
        }
        TributacaoItem trib = (TributacaoItem) FinderFrame.findOne(DAOFactory.getInstance().getDAOTributacaoItem());
        if (trib != null) {
            Boolean found = false;
            // Only rows whose current item has the same company as the chosen item are replaced;
            // the rest are kept and reported together.
            for (Object o : tblTributacoesItemCupomFiscal.getSelectedObjects()) {
                TributacaoItemProduto t = (TributacaoItemProduto) o;
                if (t.getTributacaoItem().getEmpresa().equals(trib.getEmpresa())) {
                    t.setTributacaoItem(trib);
                } else {
                    found = true;
                }
            }
            if (found) {
                DialogsHelper.showError("Algumas tributações não foram alteradas pois são de outras empresas!");
            }
        }
        // Rows are changed in place, so the table is repainted to show the new items; this also
        // runs when the finder returns nothing.
        tblTributacoesItemCupomFiscal.repaint();
    }

    private boolean validarNCM(Produto vo) {
        // The expiry warning applies only when the company data allows changing the NCM (flag
        // equal to 1). If the user gives any answer other than option 0, the save is cancelled.
        if ((StaticObjects.getLogedEmpresa().getEmpresaDados() != null) && (StaticObjects.getLogedEmpresa().getEmpresaDados().getPermitirAlterarNCM() != null) && (StaticObjects.getLogedEmpresa().getEmpresaDados().getPermitirAlterarNCM().shortValue() == (short) 1)) {
            if ((vo.getNcm() != null) && (vo.getNcm().getDataFinal() != null)) {
                Date dataAtual = new Date();
                if (dataAtual.after(vo.getNcm().getDataFinal())) {
                    int op = DialogsHelper.showQuestion("O NCM informado só pode ser utilizado até: " + DateUtil.dateToStr(vo.getNcm().getDataFinal()) + ". Deseja continuar?");
                    if (op != 0) {
                        return false;
                    }
                }
            }
        }

        // When the company blocks products without an NCM (flag equal to 1), a missing NCM stops
        // validation and moves focus to the NCM field.
        if (StaticObjects.getLogedEmpresa().getEmpresaDados().getBloquearProdutoSemNcm().equals((short) 1) && vo.getNcm() == null) {
            DialogsHelper.showError("Primeiro, informe o NCM!");
            cmbNcm.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // The class filter is always off for this frame.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // Whatever useClassFilter is passed, false is used.
        super.findFromPrimaryKey(key, false);
    }

    private void gerarCodAuxProdutoPorParametrizacaoCodAux() {
        try {
            // The dialog's result becomes the current object and is redrawn, so edits on screen
            // before this call are replaced.
            Produto produto = (Produto) currentObject;
            currentObject = GerarCodAuxProdFrame.openDialog(produto);
            currentObjectToScreen();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao gerar o Código Auxiliar do Produto!");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcLoteFabricacaoUnico)) {
            isSelectedLoteFabricao();
        }
    }

    private void isSelectedLoteFabricao() {
        // A single manufacturing lot has no validity period, so the field is locked and set to 0.
        if (chcLoteFabricacaoUnico.isSelected()) {
            txtPeriodoValDoLote.setEnabled(false);
            txtPeriodoValDoLote.setLong(0l);
        } else {
            txtPeriodoValDoLote.setEnabled(true);
        }
    }
}
