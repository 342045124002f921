/*
 * Saves a service order and gives it the next code of its company. On a save that asks for a stock
 * reservation, it moves the available quantity of each material from the company's default stock
 * centre to a reserve centre in a single transfer, and can turn any shortfall into a purchase
 * need. reservar attaches the transfer and the needs to the order before salvarOrdemServico merges
 * and flushes it, so everything is written in the same session.
 */
package mentorcore.service.impl.itemordemservico;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoNecMateriais;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.centroestoque.ServiceCentroEstoque;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Session;

/**
 * Holds no fields; each call works only on the request's attributes and the current Hibernate
 * session from CoreBdUtil.
 */
public class ServiceItemOrdemServico extends CoreService {

    /**
     * Saves the service order ("ordemServico"); a new one gets the company's next code. When it
     * reserves stock and holds no reserve yet, each material's quantity is moved, as far as the
     * company's default stock centre holds it, to the reserve centre ("centroEstoqueReserva") in
     * one transfer; what is missing stays as the material's remainder and, with
     * "gerarNecessidadeCompra" 1, becomes a purchase need asked by the user ("usuario").
     */
    public OrdemServico salvarOrdemServico(CoreRequestContext request) throws ExceptionService {
        OrdemServico os = (OrdemServico) request.getAttribute("ordemServico");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Session s = CoreBdUtil.getInstance().getSession();
        // The request's company is used only when the order has none, but reservar always uses the
        // request's company.
        if (os.getEmpresa() == null) {
            os.setEmpresa(empresa);
        }
        if (os.getCodigo() == null) {
            // The code is the company's highest code plus 1: a highest code of 41 gives 42, and no
            // orders at all give 1.
            Long ultimo = (Long) s.createQuery("select max(o.codigo) from OrdemServico o where o.empresa = :empresa")
                    .setParameter("empresa", os.getEmpresa()).uniqueResult();
            os.setCodigo(ultimo == null ? 1L : ultimo + 1);
        }
        // Reservation happens only when no transfer exists yet, so saving the order again does not
        // reserve the stock twice.
        if (os.getReservarEstoque() != null && os.getReservarEstoque() == 1 && os.getOrdemServicoNecMateriais() != null
                && !os.getOrdemServicoNecMateriais().isEmpty()
                && (os.getTransferenciaCentroEstoques() == null || os.getTransferenciaCentroEstoques().isEmpty())) {
            reservar(s, os, empresa, (CentroEstoque) request.getAttribute("centroEstoqueReserva"), (Usuario) request.getAttribute("usuario"),
                    (Short) request.getAttribute("gerarNecessidadeCompra"));
        }
        // merge returns the managed copy, which the caller must use from here on. The flush sends
        // the changes now, so database errors surface in this call.
        OrdemServico salva = (OrdemServico) s.merge(os);
        s.flush();
        return salva;
    }

    private static void reservar(Session s, OrdemServico os, Empresa empresa, CentroEstoque reserva, Usuario usuario, Short gerarNecessidade)
            throws ExceptionService {
        // When there is no default stock centre, the method stops before any transfer or need is
        // created.
        CentroEstoque origem = new ServiceCentroEstoque().findCentroEstoquePadraoEmpresa(new CoreRequestContext().setAttribute("empresa", empresa));
        if (origem == null) {
            throw new ExceptionService("Cadastre o centro de estoque padrão da empresa para reservar o estoque.");
        }
        // One timestamp is shared by the transfer, its grade lines and the purchase needs.
        Date agora = new Date();
        TransferenciaCentroEstoque tr = new TransferenciaCentroEstoque();
        tr.setEmpresa(empresa);
        tr.setDataCadastro(agora);
        tr.setDataTransferencia(agora);
        tr.setOrigem(origem);
        tr.setDestino(reserva);
        tr.setObservacao("Reserva de estoque da Ordem de Serviço " + os.getCodigo());
        tr.setItemTransfCentroEstoque(new ArrayList<>());
        os.setTransferenciaCentroEstoques(new ArrayList<>());
        // The existing needs are copied into a new list, and the new needs are appended to it.
        os.setNecessidadeCompra(os.getNecessidadeCompra() != null ? new ArrayList<>(os.getNecessidadeCompra()) : new ArrayList<>());
        Map<Object, Double> usados = new HashMap<>();
        for (OrdemServicoNecMateriais m : os.getOrdemServicoNecMateriais()) {
            SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(null, m.getGradeCor(), agora, origem, empresa,
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, origem.getTipoEstProprioTerceiros(), null);
            // The quantity already reserved is tracked per grade object. This stops several
            // materials of the same grade from reserving the same balance.
            Double jaUsado = usados.containsKey(m.getGradeCor()) ? usados.get(m.getGradeCor()) : 0.0;
            // The reserved amount is max(0, min(balance − already used, needed)). With a balance
            // of 10, a first material needing 6 reserves 6. A second material of the same grade
            // needing 6 gets min(4, 6) = 4 and keeps 2 as its remainder. A null balance counts as
            // 0.
            Double reservado = Math.max(0.0, Math.min((saldo != null && saldo.getQuantidade() != null ? saldo.getQuantidade() : 0.0) - jaUsado, m.getQuantidade()));
            usados.put(m.getGradeCor(), jaUsado + reservado);
            m.setQuantidadeRemanc(m.getQuantidade() - reservado);
            // Only a positive reservation gives a transfer item, and each such item has exactly
            // one grade line.
            if (reservado > 0) {
                ItemTransfCentroEstoque it = new ItemTransfCentroEstoque();
                it.setTransfCentroEstoque(tr);
                it.setOrigem(origem);
                it.setDestino(reserva);
                it.setProduto(m.getGradeCor().getProdutoGrade().getProduto());
                it.setQuantidadeTotal(reservado);
                GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
                g.setItemTransfCentroEst(it);
                g.setGradeCor(m.getGradeCor());
                g.setQuantidade(reservado);
                g.setDataTransferencia(agora);
                it.setGradeItemTransCentroEst(new ArrayList<>());
                it.getGradeItemTransCentroEst().add(g);
                tr.getItemTransfCentroEstoque().add(it);
            }
            // A need is saved at once, only for a positive remainder and only when the flag is 1.
            // Its date is the order's programmed date, or now when there is none.
            if (m.getQuantidadeRemanc() > 0 && gerarNecessidade != null && gerarNecessidade == 1) {
                NecessidadeCompra n = new NecessidadeCompra();
                n.setEmpresa(empresa);
                n.setGradeCor(m.getGradeCor());
                n.setQuantidadeNecessidade(m.getQuantidadeRemanc());
                n.setAtivo(os.getEquipamento());
                n.setCentroCusto(os.getCentroCusto());
                n.setUsuarioSolicitante(usuario);
                n.setDataCadastro(agora);
                n.setDataNecessidade(os.getDataProgramada() != null ? os.getDataProgramada() : agora);
                n.setDesativarNecessidade((short) 0);
                n.setObservacao("Material da Ordem de Serviço " + os.getCodigo());
                s.save(n);
                os.getNecessidadeCompra().add(n);
            }
        }
        // A transfer with no items is neither saved nor attached, so the order stays without a
        // transfer and a later save tries the reservation again.
        if (!tr.getItemTransfCentroEstoque().isEmpty()) {
            s.save(tr);
            os.getTransferenciaCentroEstoques().add(tr);
        }
    }
}
