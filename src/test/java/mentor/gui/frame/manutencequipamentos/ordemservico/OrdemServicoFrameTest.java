/*
 * Saves a service order that reserves stock by calling the order item service directly, then shows
 * the saved order on the order screen. preparar works in one session: it creates a service type
 * and whatever options the company lacks, then the stock centres and two product grades, and puts
 * 5 units of one grade into the default centre through a transfer dated yesterday. The test asks
 * for 3 of the stocked grade and 4 of the missing one, reloads the order in a cleared session and
 * checks the reserve transfer, the remainders and the purchase need. It then loads the order into
 * the screen. apagar removes the order and what it generated first, and then everything in
 * CRIADOS, newest first.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OpcoesManutencEquip;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoNecMateriais;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TipoServico;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.centroestoque.ServiceCentroEstoque;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The saving of a service order that reserves stock, asked of the service as the order screen
 * asks it: the material the default stock centre holds moves to the reserve centre, the missing
 * one stays as remainder and becomes a purchase need; the order screen shows both.
 */
public class OrdemServicoFrameTest {

    /**
     * Records in creation order; apagar reverses the list so each record goes before those it
     * refers to, for example a grade item before its transfer item and that before the transfer.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Empresa empresa;
    private static CentroEstoque reserva;
    private static GradeCor emEstoque;
    private static GradeCor emFalta;
    /**
     * Set by the test once the service returns; while it is null, apagar skips the order and
     * deletes only CRIADOS.
     */
    private static Long ordem;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The company is found by matching the login list's display text against "Empresa
            // Modelo".
            empresa = s.get(Empresa.class, empresaModelo());
            // The order screen opens with an active service type and the purchase and maintenance options.
            TipoServico tipo = new TipoServico();
            tipo.setNome("CORRETIVA");
            tipo.setAtivo((short) 1);
            criar(s, tipo);
            // For each options class, the entity name in the query is the simple class name, and a
            // new instance is saved only when the company has none; PropertyUtils sets empresa by
            // name on both.
            for (Object o : new Object[]{new OpcoesCompraSuprimentos(), new OpcoesManutencEquip()}) {
                if (s.createQuery("from " + o.getClass().getSimpleName() + " o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
                    PropertyUtils.setProperty(o, "empresa", empresa);
                    criar(s, o);
                }
            }
            // The company's default centre, as the service finds it; made only where there is none.
            CentroEstoque padrao = new ServiceCentroEstoque().findCentroEstoquePadraoEmpresa(new CoreRequestContext().setAttribute("empresa", empresa));
            if (padrao == null) {
                padrao = centro(s, "Almoxarifado", (short) 1);
            }
            CentroEstoque fornecedor = centro(s, "Entrada de estoque", (short) 0);
            reserva = centro(s, "Reserva da manutenção", (short) 0);
            emEstoque = grade(s, "Correia");
            emFalta = grade(s, "Rolamento");
            TransferenciaCentroEstoque entrada = new TransferenciaCentroEstoque();
            entrada.setEmpresa(empresa);
            entrada.setDataCadastro(new Date());
            // Dated 86400000 ms, one day, before now, so the 5 units are already in stock on the
            // day the order is saved.
            entrada.setDataTransferencia(new Date(System.currentTimeMillis() - 86400000L));
            entrada.setOrigem(fornecedor);
            entrada.setDestino(padrao);
            criar(s, entrada);
            ItemTransfCentroEstoque it = new ItemTransfCentroEstoque();
            it.setTransfCentroEstoque(entrada);
            it.setOrigem(fornecedor);
            it.setDestino(padrao);
            it.setProduto(emEstoque.getProdutoGrade().getProduto());
            it.setQuantidadeTotal(5.0);
            criar(s, it);
            GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
            g.setItemTransfCentroEst(it);
            g.setGradeCor(emEstoque);
            g.setQuantidade(5.0);
            g.setDataTransferencia(entrada.getDataTransferencia());
            criar(s, g);
            return null;
        });
        StaticObjects.clear();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            if (ordem != null) {
                OrdemServico os = s.get(OrdemServico.class, ordem);
                // The order's transfers and purchase needs are copied into a new list before the
                // order is deleted; flushing after each step makes the order go first and its
                // generated records after it.
                List<Object> gerados = new ArrayList<>(os.getTransferenciaCentroEstoques());
                gerados.addAll(os.getNecessidadeCompra());
                s.delete(os);
                s.flush();
                for (Object o : gerados) {
                    s.delete(o);
                }
                s.flush();
            }
            Collections.reverse(CRIADOS);
            for (Object o : CRIADOS) {
                // Each record is deleted by a query on its identifier, which is read through the
                // session factory's PersistenceUnitUtil.
                s.createQuery("delete from " + o.getClass().getSimpleName() + " o where o.identificador = :id")
                        .setParameter("id", s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(o)).executeUpdate();
            }
            return null;
        });
        StaticObjects.clear();
    }

    @Test
    public void reservaOQueHaEmEstoqueEPedeACompraDoQueFalta() throws Exception {
        OrdemServico os = new OrdemServico();
        os.setEmpresa(empresa);
        os.setDataCadastro(new Date());
        os.setStatus((short) 0);
        os.setReservarEstoque((short) 1);
        // Against 5 in stock: Correia's 3 can be reserved with no remainder, while Rolamento has
        // none, so all 4 stay as remainder and become a purchase need.
        os.setOrdemServicoNecMateriais(new ArrayList<>(Arrays.asList(material(os, emEstoque, 3.0), material(os, emFalta, 4.0))));
        CoreRequestContext context = new CoreRequestContext();
        context.setAttribute("ordemServico", os);
        context.setAttribute("centroEstoqueReserva", reserva);
        context.setAttribute("usuario", null);
        context.setAttribute("gerarNecessidadeCompra", (short) 1);
        context.setAttribute("empresa", empresa);
        // The service method is chosen by name, with its inputs passed as attributes of the
        // request context.
        OrdemServico salva = (OrdemServico) CoreServiceFactory.getServiceItemOrdemServico().execute(context, "salvarOrdemServico");
        ordem = salva.getIdentificador();
        assertNotNull(ordem);

        Session s = CoreBdUtil.getInstance().getSession();
        // Clearing the session makes the next get read from the database instead of returning
        // instances cached while the order was saved.
        s.clear();
        OrdemServico lida = s.get(OrdemServico.class, ordem);
        assertNotNull(lida.getCodigo());
        assertEquals(1, lida.getTransferenciaCentroEstoques().size());
        TransferenciaCentroEstoque tr = lida.getTransferenciaCentroEstoques().get(0);
        assertEquals(reserva.getIdentificador(), tr.getDestino().getIdentificador());
        assertEquals(1, tr.getItemTransfCentroEstoque().size());
        assertEquals(3.0, tr.getItemTransfCentroEstoque().get(0).getQuantidadeTotal(), 0.001);
        for (OrdemServicoNecMateriais m : lida.getOrdemServicoNecMateriais()) {
            // The expected remainder is 4 for the missing grade and 0 for the stocked one.
            assertEquals(m.getGradeCor().equals(emFalta) ? 4.0 : 0.0, m.getQuantidadeRemanc(), 0.001);
        }
        assertEquals(1, lida.getNecessidadeCompra().size());
        NecessidadeCompra n = lida.getNecessidadeCompra().get(0);
        assertEquals(emFalta.getIdentificador(), n.getGradeCor().getIdentificador());
        assertEquals(4.0, n.getQuantidadeNecessidade(), 0.001);

        // Shown on the order screen: its transfer to the reserve and its purchase need.
        // Shown with a responsible person, it leaves none to a new order after it.
        lida.setResponsavel(StaticObjects.getLogedEmpresa().getPessoa());
        OrdemServicoFrame tela = TelasTeste.abrir(OrdemServicoFrame.class);
        OrdemServico[] nova = new OrdemServico[1];
        TelasTeste.naEdt(() -> {
            tela.setCurrentObject(lida);
            tela.currentObjectToScreen();
            // clearScreen and then screenToCurrentObject build the object a new order would start
            // from; the saved order is then shown again for the table checks.
            tela.clearScreen();
            tela.screenToCurrentObject();
            nova[0] = (OrdemServico) tela.getCurrentObject();
            tela.setCurrentObject(lida);
            tela.currentObjectToScreen();
        });
        assertNull(nova[0].getResponsavel());
        assertEquals(1, ((ContatoTable) TelasTeste.campo(tela, "tblTransferenciaCentroEstoque")).getRowCount());
        ContatoTable compras = TelasTeste.campo(tela, "tblNecCompras");
        // Column 2 holds the product name and column 3 the quantity needed.
        assertEquals("Rolamento", compras.getValueAt(0, 2));
        assertEquals(4.0, (Double) compras.getValueAt(0, 3), 0.001);
    }

    private static OrdemServicoNecMateriais material(OrdemServico os, GradeCor grade, Double quantidade) {
        OrdemServicoNecMateriais m = new OrdemServicoNecMateriais();
        m.setOrdemServico(os);
        m.setGradeCor(grade);
        m.setQuantidade(quantidade);
        return m;
    }

    private static CentroEstoque centro(Session s, String descricao, short tipo) {
        CentroEstoque c = new CentroEstoque();
        c.setDescricao(descricao);
        c.setEmpresa(empresa);
        c.setTipoCentroEstoque(tipo);
        return criar(s, c);
    }

    /**
     * Builds the chain product, product grade and colour grade for the company, and records each
     * link in CRIADOS.
     */
    private static GradeCor grade(Session s, String nome) {
        Produto produto = new Produto();
        produto.setNome(nome);
        produto.setAtivo((short) 1);
        criar(s, produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(empresa);
        criar(s, pg);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(pg);
        grade.setAtivo((short) 1);
        return criar(s, grade);
    }

    /**
     * Returns null when no login company shows that text.
     */
    private static Long empresaModelo() throws Exception {
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            if ("Empresa Modelo".equals(e.toString())) {
                return e.getIdentificador();
            }
        }
        return null;
    }

    /**
     * Saves through the session and records the object for apagar; the same instance comes back to
     * the caller.
     */
    private static <T> T criar(Session s, T o) {
        s.save(o);
        CRIADOS.add(o);
        return o;
    }
}
