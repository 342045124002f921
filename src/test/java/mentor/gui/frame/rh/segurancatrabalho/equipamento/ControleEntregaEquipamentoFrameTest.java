/*
 * Drives the safety-equipment delivery screen in two tests. Each test logs in and seeds its
 * records in one session work, recording them in criados. It then clears StaticObjects, opens the
 * screen and acts through naEdt, and in finally deletes what it created. The first test sets the
 * company's RH flag that generates a requisition for the equipment. It saves a delivery from the
 * screen, reloads it to check the requisition's date, cost centre, stock centre and quantity,
 * saves again and expects the same requisition. Its finally block also restores the flag. The
 * second test links a function to an equipment item through a parametrization and checks that the
 * search fills one item with its due date.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.ItemEquipamento;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoEquipamentoSeguranca;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The delivery of safety equipment saved from its screen, with the RH setting that makes a
 * requisition of it: the equipment leaves the stock by a requisition of the delivery date,
 * charged to the employee's cost centre, and saved again keeps that requisition.
 */
public class ControleEntregaEquipamentoFrameTest {

    @Test
    public void salvaAEntregaComARequisicaoDoEstoque() throws Exception {
        TelasTeste.entrar();
        // Records are inserted at index 0, so the list ends up in reverse save order and the
        // cleanup deletes dependents first.
        List<Object> criados = new ArrayList<>();
        // Holds the company's RH settings and their previous requisition flag, so the finally
        // block can put the flag back. An array is used because the lambdas can only change
        // captured variables through it.
        Object[] rh = new Object[2];
        ControleEntregaEquipamento vo = CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            List<EmpresaRh> rhs = s.createQuery("from EmpresaRh r where r.empresa = :e").setParameter("e", empresa).list();
            // With no RH settings for the company, a new one is made; the flag saved in rh[1] is
            // then whatever a fresh EmpresaRh returns.
            rh[0] = rhs.isEmpty() ? new EmpresaRh() : rhs.get(0);
            rh[1] = ((EmpresaRh) rh[0]).getGerarRequisicaoParaEPI();
            ((EmpresaRh) rh[0]).setEmpresa(empresa);
            ((EmpresaRh) rh[0]).setGerarRequisicaoParaEPI((short) 1);
            // saveOrUpdate covers both the new and the existing settings. A new one is not added
            // to criados, so it stays after the test.
            s.saveOrUpdate(rh[0]);
            CentroCusto cc = new CentroCusto();
            cc.setNome("Manutenção EPI");
            Pessoa p = new Pessoa();
            p.setNome("Operador EPI");
            Colaborador c = new Colaborador();
            c.setPessoa(p);
            c.setEmpresa(empresa);
            c.setCentroCusto(cc);
            CentroEstoque estoque = new CentroEstoque();
            estoque.setDescricao("Almoxarifado EPI");
            estoque.setEmpresa(empresa);
            NaturezaRequisicao natureza = new NaturezaRequisicao();
            natureza.setDescricao("Entrega de EPI");
            Produto produto = new Produto();
            produto.setNome("Luva de raspa");
            produto.setAtivo((short) 1);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(produto);
            pg.setEmpresa(empresa);
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(pg);
            grade.setAtivo((short) 1);
            // The list order saves each record after those it refers to: the cost centre and
            // person before the employee, the product before its grid, and the grid before the
            // colour.
            for (Object o : Arrays.asList(cc, p, c, estoque, natureza, produto, pg, grade)) {
                s.save(o);
                criados.add(0, o);
            }
            // The delivery is built but not saved here; it is saved from the screen.
            ControleEntregaEquipamento e = new ControleEntregaEquipamento();
            e.setEmpresa(empresa);
            e.setColaborador(c);
            e.setDataCadastro(new Date());
            // Months are zero-based, so this is 5 March 2024, the date the requisition is expected
            // to carry.
            e.setDataEntrega(new GregorianCalendar(2024, 2, 5).getTime());
            ItemControleEquipamento i = new ItemControleEquipamento();
            i.setGradeCor(grade);
            i.setCentroEstoque(estoque);
            i.setNaturezaRequisicao(natureza);
            i.setQuantidade(2.0);
            e.setItemControleEquipamentos(new ArrayList<>(Arrays.asList(i)));
            return e;
        });
        StaticObjects.clear();
        // ids[0] holds the delivery and ids[1] its requisition. Each is set only once known, so
        // the finally block deletes only what was actually created.
        Long[] ids = new Long[2];
        try {
            ControleEntregaEquipamentoFrame tela = abrir(ControleEntregaEquipamentoFrame.class);
            // The object is shown and read back so the save works on what the screen holds.
            // Validation must pass before confirmAction saves.
            naEdt(() -> {
                tela.setCurrentObject(vo);
                tela.currentObjectToScreen();
                tela.screenToCurrentObject();
                assertTrue(tela.isValidBeforeSave());
                tela.confirmAction();
            });
            ids[0] = ((ControleEntregaEquipamento) tela.getCurrentObject()).getIdentificador();
            // The saved delivery is reloaded in a new session work, and its requisition is checked
            // against the delivery and the employee.
            CoreBdUtil.getInstance().executeWork(s -> {
                ControleEntregaEquipamento salvo = s.get(ControleEntregaEquipamento.class, ids[0]);
                Requisicao r = salvo.getRequisicao();
                ids[1] = r.getIdentificador();
                assertEquals(vo.getDataEntrega(), r.getDataRequisicao());
                ItemRequisicao ir = r.getItensRequisicao().get(0);
                assertEquals(vo.getColaborador().getCentroCusto(), ir.getCentroCusto());
                assertEquals(vo.getItemControleEquipamentos().get(0).getCentroEstoque(), ir.getCentroEstoque());
                // The 2.0 typed on the delivery item is expected on the requisition item's grid
                // line.
                assertEquals(2.0, ir.getGradeItemRequisicao().get(0).getQuantidade(), 0.001);
                return null;
            });
            // Saved again from the screen, the delivery keeps its requisition.
            naEdt(() -> {
                tela.currentObjectToScreen();
                tela.screenToCurrentObject();
                tela.confirmAction();
            });
            // Only the requisition's identifier is compared, so the second save must reuse the
            // requisition rather than create another.
            assertEquals(ids[1], ((ControleEntregaEquipamento) tela.getCurrentObject()).getRequisicao().getIdentificador());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The delivery is deleted before its requisition, and the flush sends both deletes
                // before the seeded records they refer to are removed.
                if (ids[0] != null) {
                    s.delete(s.get(ControleEntregaEquipamento.class, ids[0]));
                }
                if (ids[1] != null) {
                    s.delete(s.get(Requisicao.class, ids[1]));
                }
                s.flush();
                for (Object o : criados) {
                    // The seeded objects belong to the closed session of the seeding; merge
                    // returns an instance attached to this session, which can then be deleted.
                    s.delete(s.merge(o));
                }
                ((EmpresaRh) rh[0]).setGerarRequisicaoParaEPI((Short) rh[1]);
                s.merge(rh[0]);
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * The search of the screen brings the equipment that the employee's function asks for and he
     * has not received, each due after its useful life counted from the delivery day.
     */
    @Test
    public void procuraOsEquipamentosDaFuncaoAindaNaoEntregues() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        Object[] dados = CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            // The screen opens for a company with its RH settings.
            if (s.createQuery("from EmpresaRh r where r.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
                EmpresaRh rh = new EmpresaRh();
                rh.setEmpresa(empresa);
                s.save(rh);
                criados.add(rh);
            }
            Funcao f = new Funcao();
            f.setDescricao("Soldador EPI");
            Pessoa p = new Pessoa();
            p.setNome("Soldador Procura EPI");
            Colaborador c = new Colaborador();
            c.setPessoa(p);
            c.setEmpresa(empresa);
            c.setFuncao(f);
            CentroEstoque estoque = new CentroEstoque();
            estoque.setDescricao("Almoxarifado Solda");
            estoque.setEmpresa(empresa);
            Produto produto = new Produto();
            produto.setNome("Mascara de solda");
            produto.setAtivo((short) 1);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(produto);
            pg.setEmpresa(empresa);
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(pg);
            grade.setAtivo((short) 1);
            // The parametrization ties the function to the stock centre and to an equipment item
            // of the product, with a useful life of 30.
            ParametrizacaoEquipamentoSeguranca par = new ParametrizacaoEquipamentoSeguranca();
            par.setDescricao("EPI de solda");
            par.setEmpresa(empresa);
            par.setCentroEstoque(estoque);
            par.setFuncao(new ArrayList<>(Arrays.asList(f)));
            ItemEquipamento item = new ItemEquipamento();
            item.setProduto(produto);
            // The expected due date counts 30 days with the delivery day as day 1: from 5 March
            // 2024 as day 1, day 27 is 31 March and day 30 is 3 April 2024.
            item.setVidaUtil(30L);
            item.setParametrizacaoEquipamentoSeguranca(par);
            par.setItemEquipamento(new ArrayList<>(Arrays.asList(item)));
            // Saved in dependency order, ending with the parametrization that refers to the
            // function, stock centre and product.
            for (Object o : Arrays.asList(f, p, c, estoque, produto, pg, grade, par)) {
                s.save(o);
                criados.add(0, o);
            }
            // Returns the employee for the screen, and the colour grid and stock centre for the
            // assertions.
            return new Object[]{c, grade, estoque};
        });
        StaticObjects.clear();
        try {
            ControleEntregaEquipamentoFrame tela = abrir(ControleEntregaEquipamentoFrame.class);
            // An array so the lambda can hand the table's objects out.
            List[] itens = new List[1];
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                // newAction runs before the employee and date are set, so those values are not
                // cleared afterwards.
                tela.newAction();
                AutoCompleteSearchColaboradorEntityFrame colaborador = campo(tela, "pnlColaborador");
                colaborador.setCurrentObject(dados[0]);
                ((contato.swing.ContatoDateTextField) campo(tela, "txtDataEntrega")).setDate(new GregorianCalendar(2024, 2, 5).getTime());
                // The search button's action (the button is enabled by the toolbar's New).
                java.lang.reflect.Method procurar = ControleEntregaEquipamentoFrame.class.getDeclaredMethod("buscarEquipamentos");
                // setAccessible lets the reflective call reach the method whatever its declared
                // access.
                procurar.setAccessible(true);
                procurar.invoke(tela);
                itens[0] = ((MentorTable) campo(tela, "tblItemEquipamento")).getObjects();
            });
            // The screen's messages are the assertion message, so a failed count shows what the
            // screen reported.
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens[0].size());
            ItemControleEquipamento i = (ItemControleEquipamento) itens[0].get(0);
            assertEquals(new GregorianCalendar(2024, 3, 3).getTime(), i.getDataVencimento());
            // The item is expected to take the product's colour grid and the parametrization's
            // stock centre, compared by identifier.
            assertEquals(((GradeCor) dados[1]).getIdentificador(), i.getGradeCor().getIdentificador());
            assertEquals(((CentroEstoque) dados[2]).getIdentificador(), i.getCentroEstoque().getIdentificador());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // criados is already in reverse save order, so each record is deleted before the
                // ones it refers to.
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }
}
