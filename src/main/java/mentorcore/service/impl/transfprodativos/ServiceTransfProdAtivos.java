package mentorcore.service.impl.transfprodativos;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GeraNFLeitAtivos;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.LeituraProdAtivos;
import com.touchcomp.basementor.model.vo.TransfProdAtivos;
import com.touchcomp.basementor.model.vo.TransfProdAtivosLei;
import com.touchcomp.basementor.model.vo.TransfProdAtivosLeiItem;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Session;

/**
 * Transfers of the products of leased machines (assets): from the readings of each machine, the
 * quantities taken out of it (retira, to the transfer's origin stock centre) and put into it
 * (repõe, from the origin) become stock centre transfers.
 */
public class ServiceTransfProdAtivos extends CoreService {

    public static final String CANCELAR_TRANSF_ITENS_PROD_ATIVOS_RETIRA = "cancelarTransfItensProdAtivosRetira";
    public static final String DELETE_GERA_NF_LEITURAS = "deleteGeraNFLeituras";

    /**
     * For each machine of the transfer, a stock transfer of the quantities taken out of it, from
     * the machine's stock centre to the transfer's origin; saved, returned.
     */
    public Object gerarTransfItensProdAtivosRetira(CoreRequestContext request) throws ExceptionService {
        TransfProdAtivos t = (TransfProdAtivos) request.getAttribute("transferencia");
        for (TransfProdAtivosLei lei : t.getTransfProdAtivosLei()) {
            if (lei.getTransfCentroEstoqueRet() == null) {
                lei.setTransfCentroEstoqueRet(transferencia(t, lei, true));
            }
        }
        t.setTransfRetGerada((short) 1);
        return salvar(t);
    }

    /**
     * For each machine, a stock transfer of the quantities put into it, from the transfer's
     * origin to the machine's stock centre; saved, returned.
     */
    public Object gerarTransfItensProdAtivosRepoe(CoreRequestContext request) throws ExceptionService {
        TransfProdAtivos t = (TransfProdAtivos) request.getAttribute("transferencia");
        for (TransfProdAtivosLei lei : t.getTransfProdAtivosLei()) {
            if (lei.getTransfCentroEstoqueRep() == null) {
                lei.setTransfCentroEstoqueRep(transferencia(t, lei, false));
            }
        }
        t.setTransfMaqGerada((short) 1);
        return salvar(t);
    }

    /**
     * Undoes the take-out transfers: they are deleted and the transfer is marked not generated.
     */
    public Object cancelarTransfItensProdAtivosRetira(CoreRequestContext request) {
        TransfProdAtivos t = (TransfProdAtivos) request.getAttribute("transferencia");
        List<TransferenciaCentroEstoque> apagar = new ArrayList<>();
        for (TransfProdAtivosLei lei : t.getTransfProdAtivosLei()) {
            apagar.add(lei.getTransfCentroEstoqueRet());
            lei.setTransfCentroEstoqueRet(null);
        }
        t.setTransfRetGerada((short) 0);
        Object salvo = salvar(t);
        apagar(apagar);
        return salvo;
    }

    /**
     * Undoes the put-in transfers.
     */
    public Object cancelarTransfItensProdAtivosRepoe(CoreRequestContext request) {
        TransfProdAtivos t = (TransfProdAtivos) request.getAttribute("transferencia");
        List<TransferenciaCentroEstoque> apagar = new ArrayList<>();
        for (TransfProdAtivosLei lei : t.getTransfProdAtivosLei()) {
            apagar.add(lei.getTransfCentroEstoqueRep());
            lei.setTransfCentroEstoqueRep(null);
        }
        t.setTransfMaqGerada((short) 0);
        Object salvo = salvar(t);
        apagar(apagar);
        return salvo;
    }

    /**
     * Deletes the invoice generation from readings ("vo"); its readings are released for another
     * generation.
     */
    public void deleteGeraNFLeituras(CoreRequestContext request) {
        GeraNFLeitAtivos vo = (GeraNFLeitAtivos) request.getAttribute("vo");
        Session s = CoreBdUtil.getInstance().getSession();
        s.createQuery("update LeituraProdAtivos l set l.geraNFLeiAtivos = null where l.geraNFLeiAtivos = :vo")
                .setEntity("vo", vo).executeUpdate();
        if (vo.getLeiturasProdAtivos() != null) {
            for (LeituraProdAtivos l : vo.getLeiturasProdAtivos()) {
                l.setGeraNFLeiAtivos(null);
            }
        }
        s.delete(s.merge(vo));
        s.flush();
    }

    private static TransferenciaCentroEstoque transferencia(TransfProdAtivos t, TransfProdAtivosLei lei, boolean retira) throws ExceptionService {
        TransferenciaCentroEstoque tr = null;
        for (TransfProdAtivosLeiItem i : lei.getItens()) {
            Double qtd = retira ? i.getQuantidadeRetira() : i.getQuantidadeRepoe();
            GradeCor grade = retira ? i.getGradeCorRetira() : i.getGradeCorRepoe();
            if (qtd == null || qtd <= 0 || grade == null) {
                continue;
            }
            CentroEstoque maquina = i.getLeituraProdAtivosITSaida() != null ? i.getLeituraProdAtivosITSaida().getCentroEstoque() : null;
            if (maquina == null) {
                throw new ExceptionService("Item sem centro de estoque da máquina na transferência " + t.getIdentificador() + ".");
            }
            CentroEstoque origem = retira ? maquina : t.getOrigem();
            CentroEstoque destino = retira ? t.getOrigem() : maquina;
            if (tr == null) {
                tr = new TransferenciaCentroEstoque();
                tr.setDataCadastro(new Date());
                tr.setDataTransferencia(t.getDataTransferencia());
                tr.setEmpresa(t.getEmpresa());
                tr.setOrigem(origem);
                tr.setDestino(destino);
                tr.setObservacao((retira ? "Retirada" : "Reposição") + " de produtos de ativos. Transferência " + t.getIdentificador());
                tr.setItemTransfCentroEstoque(new ArrayList<>());
            }
            ItemTransfCentroEstoque it = new ItemTransfCentroEstoque();
            it.setTransfCentroEstoque(tr);
            it.setOrigem(origem);
            it.setDestino(destino);
            it.setProduto(grade.getProdutoGrade().getProduto());
            it.setQuantidadeTotal(qtd);
            GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
            g.setItemTransfCentroEst(it);
            g.setGradeCor(grade);
            g.setQuantidade(qtd);
            g.setDataTransferencia(t.getDataTransferencia());
            g.setLoteFabricacao(i.getLeituraProdAtivosITSaida().getLoteFabricacao());
            it.setGradeItemTransCentroEst(new ArrayList<>());
            it.getGradeItemTransCentroEst().add(g);
            tr.getItemTransfCentroEstoque().add(it);
        }
        return tr;
    }

    private static void apagar(List<TransferenciaCentroEstoque> transferencias) {
        Session s = CoreBdUtil.getInstance().getSession();
        for (TransferenciaCentroEstoque tr : transferencias) {
            if (tr != null && tr.getIdentificador() != null) {
                s.delete(s.merge(tr));
            }
        }
        s.flush();
    }

    private static Object salvar(TransfProdAtivos t) {
        Session s = CoreBdUtil.getInstance().getSession();
        Object salvo = s.merge(t);
        s.flush();
        return salvo;
    }
}
