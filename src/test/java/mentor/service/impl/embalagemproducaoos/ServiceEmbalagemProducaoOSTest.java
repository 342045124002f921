/*
 * Runs the production package service against a live session and database, calling its methods by
 * name with a CoreRequestContext, as the screens do. Class setup logs in, then creates or adjusts
 * the company's PCP options and two order situations; class teardown restores or deletes them.
 * Each test saves its records through salvar, which logs them in the shared list criados. After
 * each test, apagar deletes them newest first, so a test leaves nothing behind whether it passes
 * or fails.
 */
package mentor.service.impl.embalagemproducaoos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProd;
import com.touchcomp.basementor.model.vo.AnaliseCustoProd;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComposicaoCusto;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The production packages' jobs, asked of the service by name as the screens ask them: the
 * package screen saving a package with its items' events, the transfer screen finding the
 * package's latest transfer, and the stock accuracy screen listing the packages lying in a stock
 * centre.
 */
public class ServiceEmbalagemProducaoOSTest {

    /**
     * Shared by all tests and emptied after each one; save order matters because deletion runs
     * backwards, removing records before the ones they refer to.
     */
    private static final List<Object> criados = new ArrayList<Object>();
    /**
     * Set only when setup had to create the options; sair then deletes the record instead of
     * restoring old values.
     */
    private static OpcoesPCP opcoes;
    /**
     * The three option values overwritten in setup, by index: hour-cost lookup type, planned
     * situation, in-production situation.
     */
    private static Object[] anterior;
    /**
     * Situations created by setup, deleted in sair once the options no longer point at them.
     */
    private static final List<SituacaoPedidos> situacoes = new ArrayList<SituacaoPedidos>();

    /**
     * The package screen reads the company's PCP options: when the company has none, options with
     * every flag 0 stand for the test; the cell's hour cost is asked of the cost analyses, and
     * the orders planned go to "in production".
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        OpcoesPCP op = (OpcoesPCP) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesPCP.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (op == null) {
            op = new OpcoesPCP();
            op.setEmpresa(StaticObjects.getLogedEmpresa());
            // Every writable boxed Short or Integer property is set to zero by reflection;
            // primitive properties do not match these types and are left as they are.
            for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(op)) {
                if (p.getWriteMethod() != null && (p.getPropertyType() == Short.class || p.getPropertyType() == Integer.class)) {
                    // Both branches are cast to Object so the conditional does not promote the
                    // short to int; otherwise a Short property would receive an Integer and the
                    // set would fail.
                    PropertyUtils.setProperty(op, p.getName(), p.getPropertyType() == Short.class ? (Object) (short) 0 : (Object) 0);
                }
            }
            // The saved instance replaces op, so the later changes and saves apply to the
            // persisted record.
            opcoes = (OpcoesPCP) Service.simpleSave(new CoreBaseDAO(), op);
            op = opcoes;
        }
        // Taken before the overwrite below; for freshly created options these are the zeros and
        // nulls just set, though sair deletes that record anyway.
        anterior = new Object[]{op.getTipoPesqCustoHoraCel(), op.getSitPedidosPlanProd(), op.getSitPedidosComProd()};
        op.setTipoPesqCustoHoraCel((short) 1);
        op.setSitPedidosPlanProd(situacao("PLANEJADO"));
        op.setSitPedidosComProd(situacao("EM PRODUCAO"));
        Service.simpleSave(new CoreBaseDAO(), op);
        // Clears the static caches after saving, before tests read the options back through
        // StaticObjects.getOpcoesPCP.
        StaticObjects.clear();
    }

    /**
     * Name and description are the same; the saved copy is kept for deletion at class end.
     */
    private static SituacaoPedidos situacao(String nome) throws Exception {
        SituacaoPedidos s = new SituacaoPedidos();
        s.setNome(nome);
        s.setDescricao(nome);
        s.setEmpresa(StaticObjects.getLogedEmpresa());
        s = (SituacaoPedidos) Service.simpleSave(new CoreBaseDAO(), s);
        situacoes.add(s);
        return s;
    }

    @AfterClass
    public static void sair() throws Exception {
        // Reads the options again instead of keeping a reference from setup.
        OpcoesPCP op = (OpcoesPCP) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesPCP.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (opcoes != null) {
            Service.simpleDelete(new CoreBaseDAO(), op);
        } else {
            op.setTipoPesqCustoHoraCel((Short) anterior[0]);
            op.setSitPedidosPlanProd((SituacaoPedidos) anterior[1]);
            op.setSitPedidosComProd((SituacaoPedidos) anterior[2]);
            Service.simpleSave(new CoreBaseDAO(), op);
        }
        for (SituacaoPedidos s : situacoes) {
            // Reloaded by key before deletion, since the kept instance is the one saved during
            // setup.
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(SituacaoPedidos.class), s.getIdentificador()));
        }
        StaticObjects.clear();
    }

    @After
    public void apagar() throws Exception {
        // Walking backwards deletes dependants first, such as transfers before their package and
        // packages before their stock centre.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Object o = criados.get(i);
            // criados mixes types, so the key is fetched by reflection; records no longer found
            // are skipped.
            Object vo = Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), o.getClass().getMethod("getIdentificador").invoke(o));
            if (vo != null) {
                Service.simpleDelete(new CoreBaseDAO(), vo);
            }
        }
        criados.clear();
    }

    /**
     * The stored object is the one returned by the save, not the argument, so later tests use
     * persisted identifiers.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * The service method is chosen by its name string; a wrong name only fails at run time.
     */
    private static Object executar(String metodo, CoreRequestContext c) throws Exception {
        return ServiceFactory.getServiceEmbalagemProducaoOS().execute(c, metodo);
    }

    private static CentroEstoque centro(String descricao) throws Exception {
        CentroEstoque c = new CentroEstoque();
        c.setDescricao(descricao);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(c);
    }

    private static ItemEmbalagemProducaoOS item(EmbalagemProducaoOS e, CentroEstoque centro) {
        ItemEmbalagemProducaoOS i = new ItemEmbalagemProducaoOS();
        i.setEmbalagemProducaoOS(e);
        i.setCentroEstoque(centro);
        // Every item holds 10 units; that quantity matters only in the cost test.
        i.setQuantidade(10.0);
        i.setDataLancamento(new Date());
        return i;
    }

    private static EmbalagemProducaoOS embalagem(String codigo, CentroEstoque centro) {
        EmbalagemProducaoOS e = new EmbalagemProducaoOS();
        // The nanoTime suffix keeps barcodes distinct between packages and between runs.
        e.setCodigoBarras(codigo + System.nanoTime());
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setDataAbertura(new Date());
        // 0 marks the package active; the last test sets 1 to exclude one.
        e.setInativaExpedicao((short) 0);
        // A mutable list holding the package's one item, which points back to the package.
        e.setItemEmbalagemProducaoOS(new ArrayList<>(Arrays.asList(item(e, centro))));
        return e;
    }

    private static TransferenciaCentroEstoque transferencia(EmbalagemProducaoOS e, CentroEstoque origem, CentroEstoque destino) throws Exception {
        TransferenciaCentroEstoque t = new TransferenciaCentroEstoque();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataTransferencia(new Date());
        t.setOrigem(origem);
        t.setDestino(destino);
        // A transfer always moves the package's first and only item.
        t.setItemEmbalagemProdOS(e.getItemEmbalagemProducaoOS().get(0));
        return salvar(t);
    }

    /**
     * Saving a package saves its item's event with the cost of the event's hours at the cell's
     * hour cost that the PCP options ask for (the cost analysis of the period, 80 an hour, not
     * the cell's own 50): 2 hours cost 160, 16 a unit of the 10 made. The item and the saved
     * event point to each other.
     */
    @Test
    public void salvaAEmbalagemComOCustoDoEvento() throws Exception {
        CelulaProdutiva celula = new CelulaProdutiva();
        celula.setDescricao("EMBALAGEM");
        celula.setAtivo((short) 1);
        celula.setValorCustoHora(50.0);
        celula = salvar(celula);
        AnaliseCustoProd analise = new AnaliseCustoProd();
        analise.setEmpresa(StaticObjects.getLogedEmpresa());
        // The analysis period spans ten days on each side of now (86400000 ms a day), so an event
        // dated today falls inside it.
        analise.setDataInicial(new Date(System.currentTimeMillis() - 10 * 86400000L));
        analise.setDataFinal(new Date(System.currentTimeMillis() + 10 * 86400000L));
        AnaliseCustoCelProd custo = new AnaliseCustoCelProd();
        custo.setAnaliseCustoProd(analise);
        custo.setCelulaProdutiva(celula);
        custo.setCustoHora(80.0);
        analise.setAnaliseCustoCelProd(new ArrayList<>(Arrays.asList(custo)));
        salvar(analise);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setCelulaProdutiva(celula);
        fase.setQtdePorHora(0.0);
        fase = salvar(fase);
        Produto produto = new Produto();
        produto.setNome("CAIXA " + System.nanoTime());
        produto = salvar(produto);
        ComunicadoProducao comunicado = new ComunicadoProducao();
        comunicado.setEmpresa(StaticObjects.getLogedEmpresa());
        comunicado.setDataEntradaSaida(new Date());
        ItemComunicadoProducao itemCom = new ItemComunicadoProducao();
        itemCom.setComunicadoProducao(comunicado);
        itemCom.setProduto(produto);
        // Item and grade both hold 10 units, so the 160 cost spread over them gives a unit value
        // of 16.
        itemCom.setQuantidadeTotal(10.0);
        itemCom.setValorAdCusto(0.0);
        GradeItemComunicadoProducao grade = new GradeItemComunicadoProducao();
        grade.setItemComunicadoProducao(itemCom);
        grade.setQuantidade(10.0);
        itemCom.setGradeItemComunicadoProducao(new ArrayList<>(Arrays.asList(grade)));
        // The cost composition list starts empty; the save is expected to add the line read back
        // from the returned event.
        itemCom.setItemComposicaoCusto(new ArrayList<>());
        itemCom.setItensOutrosCustos(new ArrayList<>());
        itemCom.setRequisicoes(new ArrayList<>());
        comunicado.setItemComunicadoProducao(new ArrayList<>(Arrays.asList(itemCom)));
        comunicado = salvar(comunicado);
        EventoOsProducaoLinhaProd evento = new EventoOsProducaoLinhaProd();
        evento.setEmpresa(StaticObjects.getLogedEmpresa());
        evento.setFaseProdutiva(fase);
        // 2 hours at the analysis's 80 an hour give 160; at the cell's own 50 they would give 100.
        evento.setHoraEvento(2.0);
        evento.setDataAbertura(new Date());
        evento.setComunicadoProducao(comunicado);
        evento.setColaboradoresEvtProd(new ArrayList<>());
        evento.setEquipamentos(new ArrayList<>());
        CentroEstoque centro = centro("EXPEDICAO");
        EmbalagemProducaoOS emb = embalagem("EMB", centro);
        // The event is attached to the item unsaved, so the service saves it with the package.
        emb.getItemEmbalagemProducaoOS().get(0).setEventoOSProducaoLinhaProd(evento);

        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("embalagem", emb);
        // The planned and in-production situations set in class setup go in as old and new order
        // situations.
        c.setAttribute("sitPedidosOld", StaticObjects.getOpcoesPCP().getSitPedidosPlanProd());
        c.setAttribute("sitPedidosNew", StaticObjects.getOpcoesPCP().getSitPedidosComProd());
        EmbalagemProducaoOS salva = (EmbalagemProducaoOS) executar("salvarEmbalagemOSProducao", c);
        ItemEmbalagemProducaoOS item = salva.getItemEmbalagemProducaoOS().get(0);
        EventoOsProducaoLinhaProd evt = item.getEventoOSProducaoLinhaProd();
        // Registered only now because the service saved them; being added last, the package is
        // deleted before the event.
        criados.add(evt);
        criados.add(salva);

        EventoOsProducaoLinhaProd lido = (EventoOsProducaoLinhaProd) Service.simpleFindByPrimaryKey(new CoreBaseDAO(EventoOsProducaoLinhaProd.class), evt.getIdentificador());
        // The event's link to the item is read before it is cleared, then checked against the
        // returned item.
        Long itemDoEvento = lido.getItemEmbalagemProdOS() != null ? lido.getItemEmbalagemProdOS().getIdentificador() : null;
        // The event lets go of the item, for both to be deleted afterwards.
        lido.setItemEmbalagemProdOS(null);
        Service.simpleSave(new CoreBaseDAO(), lido);
        assertEquals(item.getIdentificador(), itemDoEvento);
        // Read from the event the service returned, not from the database.
        ItemComposicaoCusto composicao = evt.getComunicadoProducao().getItemComunicadoProducao().get(0).getItemComposicaoCusto().get(0);
        assertEquals(fase.getIdentificador(), composicao.getFaseProdutiva().getIdentificador());
        assertEquals(160.0, composicao.getValorInicial(), 0.000001);
        assertEquals(16.0, evt.getComunicadoProducao().getItemComunicadoProducao().get(0).getGradeItemComunicadoProducao().get(0).getValorUnitario(), 0.000001);
    }

    /**
     * The transfer screen takes the package's origin from its latest transfer, none before the
     * first.
     */
    @Test
    public void ultimaTransferenciaDaEmbalagem() throws Exception {
        CentroEstoque a = centro("PRODUCAO");
        CentroEstoque b = centro("PULMAO");
        CentroEstoque d = centro("DOCA");
        // The package is created with its item in centre a, before any transfer.
        EmbalagemProducaoOS emb = salvar(embalagem("TRF", a));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("embalagem", emb);
        // With no transfer saved yet, the lookup returns null.
        assertNull(executar("findUltimaTransferenciaCentroEstoqueByEmbalagem", r));
        transferencia(emb, a, b);
        // The second move, b to d, is the latest, so its destination d is expected.
        transferencia(emb, b, d);
        TransferenciaCentroEstoque t = (TransferenciaCentroEstoque) executar("findUltimaTransferenciaCentroEstoqueByEmbalagem", r);
        assertEquals(d.getIdentificador(), t.getDestino().getIdentificador());
    }

    /**
     * The stock accuracy screen lists the active packages in no shipping box lying in the centre:
     * those whose latest transfer came to it and those never transferred whose items are there,
     * not those moved away nor those set inactive.
     */
    @Test
    public void embalagensAtivasNoCentroDeEstoque() throws Exception {
        CentroEstoque centro = centro("ALMOXARIFADO");
        CentroEstoque outro = centro("LOJA");
        // Never transferred, with its item in the centre: expected in the list.
        EmbalagemProducaoOS parada = salvar(embalagem("PAR", centro));
        EmbalagemProducaoOS chegou = salvar(embalagem("CHG", outro));
        // Created elsewhere, then transferred into the centre: expected.
        transferencia(chegou, outro, centro);
        EmbalagemProducaoOS saiu = salvar(embalagem("SAI", centro));
        // Created in the centre, then moved out: excluded.
        transferencia(saiu, centro, outro);
        EmbalagemProducaoOS inativa = embalagem("INA", centro);
        // Inactive for shipping, though in the centre: excluded.
        inativa.setInativaExpedicao((short) 1);
        salvar(inativa);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("centroEstoque", centro);
        List<EmbalagemProducaoOS> lista = (List<EmbalagemProducaoOS>) executar("findEmbalagemProducaoOSAtivasAndSemEmbExpedicao", r);
        // The list must hold exactly the two packages, in save order, the one that stayed before
        // the one that arrived.
        assertEquals(2, lista.size());
        assertEquals(parada.getIdentificador(), lista.get(0).getIdentificador());
        assertEquals(chegou.getIdentificador(), lista.get(1).getIdentificador());
    }
}
