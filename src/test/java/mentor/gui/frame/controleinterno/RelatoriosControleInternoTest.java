/*
 * Checks that the training handout report prints a system module's description, its notes and its
 * screens in their order, from the module screen opened through the menu. Every entity is saved
 * through salvar, which keeps the saved instance in CRIADOS, and class cleanup deletes them in
 * reverse order. Descriptions carry SUFIXO, so lines left by other runs do not match.
 */
package mentor.gui.frame.controleinterno;

import static mentor.gui.ImpressaoTeste.mostrar;
import static mentor.RelatoriosTeste.painelImpresso;
import static mentor.gui.ImpressaoTeste.visualizar;
import static mentor.gui.TelasTeste.abrir;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoModulo;
import com.touchcomp.basementor.model.vo.NodoModuloOrder;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.controleinterno.modulossistemacliente.ModuloSistemaFrame;
import mentor.gui.frame.controleinterno.modulossistemacliente.relatorios.IndividualAposTreinModSistFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The internal control screens' reports, printed from their screens opened from the menu.
 */
public class RelatoriosControleInternoTest {

    /**
     * nanoTime modulo 100000000 gives at most eight digits, which makes descriptions differ from
     * run to run.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Reverse order deletes the module before its orders, each order before its node module,
        // and that before its node.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    private static <T> T salvar(T o) throws Exception {
        // The instance returned by the save is the one kept and returned, so later saves and the
        // cleanup use it.
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    /**
     * Builds the chain of Nodo, NodoModulo and NodoModuloOrder for one screen, saving each link
     * before the one that points at it.
     */
    private static NodoModuloOrder ordem(String tela) throws Exception {
        Nodo nodo = new Nodo();
        nodo.setDescricao(tela);
        NodoModulo nodoModulo = new NodoModulo();
        nodoModulo.setNodo(salvar(nodo));
        NodoModuloOrder ordem = new NodoModuloOrder();
        ordem.setNodoModulo(salvar(nodoModulo));
        return salvar(ordem);
    }

    /**
     * The summarized training handout of the module on its screen: its notes and its screens in
     * their order.
     */
    @Test
    public void apostilaDeTreinamentoDoModulo() throws Exception {
        ModuloSistema modulo = new ModuloSistema();
        modulo.setDescricao("MODULO ESTOQUE " + SUFIXO);
        modulo.setObservacao("CONTROLE DE SALDOS");
        List<NodoModuloOrder> ordens = new ArrayList<>();
        // The list order is the screen order the report must print.
        ordens.add(ordem("REQUISICAO " + SUFIXO));
        ordens.add(ordem("TRANSFERENCIA " + SUFIXO));
        modulo.setNodoModuloOrder(ordens);
        salvar(modulo);
        ModuloSistemaFrame tela = abrir(ModuloSistemaFrame.class);
        mostrar(tela, modulo);
        // The printed panel's text lines; each screen's line must directly follow its position
        // number, 1 or 2, as indexOf finds each number's first line.
        List<String> t = visualizar(painelImpresso(IndividualAposTreinModSistFrame.class));
        assertTrue(t.toString(), t.contains("Módulo: MODULO ESTOQUE " + SUFIXO) && t.contains("Observação: CONTROLE DE SALDOS")
                && t.indexOf("REQUISICAO " + SUFIXO) == t.indexOf("1") + 1 && t.indexOf("TRANSFERENCIA " + SUFIXO) == t.indexOf("2") + 1);
    }
}
