/*
 * Tests of the supplier screen's save path and its default billing unit. The first test prepares a
 * suppliers group and a last child account, then points the company's accounting options at that
 * group. It runs the same two service calls the screen's confirm makes, then reads back the
 * account given to the supplier. Every saved object is recorded in criados. apagar resets the
 * options and deletes the supplier, its account and the recorded objects in reverse order.
 */
package mentor.gui.frame.pessoas.fornecedor;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.fornecedor.ServiceFornecedor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The supplier screen's save, by name as its confirm asks it: a supplier saved without an account
 * gets a new analytic account of its name in the accounting options' suppliers group, numbered
 * after the group's last one, with the next reduced code.
 */
public class FornecedorFrameTest {

    /**
     * Holds saved objects in save order; apagar deletes them from last to first, so a person goes
     * before the complement it references.
     */
    private static final List<Object> criados = new ArrayList<Object>();
    /**
     * Set only after the supplier is saved, so apagar skips the supplier and account deletion when
     * the save never happened.
     */
    private static Long fornecedor;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // The options are pointed away from the group first, so they do not reference an account
        // that is about to be deleted.
        OpcoesContabeis opcoes = StaticObjects.getOpcoesContabeis();
        opcoes.setPlanoContaFornecedor(null);
        new CoreBaseDAO().saveOrUpdate(opcoes);
        if (fornecedor != null) {
            CoreBdUtil.getInstance().executeWork(s -> {
                Fornecedor f = s.get(Fornecedor.class, fornecedor);
                // The account is read before the supplier is deleted, so the generated account can
                // be removed with it.
                PlanoConta conta = f.getPlanoConta();
                s.delete(f);
                s.delete(conta);
                return null;
            });
        }
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
        // Clears the cached static objects so later tests reload the options as they were restored
        // here.
        StaticObjects.clear();
    }

    /**
     * Keeps and returns the instance saveOrUpdate gives back, which callers use for later links
     * and which is the one deleted at cleanup.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    private static PlanoConta conta(String codigo, Integer marca, String reduzida) throws Exception {
        PlanoConta p = new PlanoConta();
        p.setCodigo(codigo);
        p.setDescricao("CONTA " + codigo);
        p.setMarca(marca);
        p.setReduzida(reduzida);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(p);
    }

    @Test
    public void fornecedorSemContaGanhaContaNoGrupoDeFornecedores() throws Exception {
        // The group code varies per run; for example, a nanoTime ending in 1234567 gives
        // "21234567".
        String grupo = "2" + System.nanoTime() % 10000000L;
        // The group is saved with marca 0 and no reduced code; its last child, suffix "00003", is
        // saved with marca 1 and reduced code "987654".
        PlanoConta fornecedores = conta(grupo, 0, null);
        conta(grupo + "00003", 1, "987654");
        // the company's seeded accounting options, with the suppliers' group (put back after)
        StaticObjects.clear();
        OpcoesContabeis opcoes = StaticObjects.getOpcoesContabeis();
        opcoes.setPlanoContaFornecedor(fornecedores);
        new CoreBaseDAO().saveOrUpdate(opcoes);
        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FORNECEDOR DE PAPEL");
        pessoa.setComplemento(salvar(complemento));
        pessoa = salvar(pessoa);
        Fornecedor vo = new Fornecedor();
        vo.setPessoa(pessoa);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());

        // As the screen's confirm does for a supplier without an account: the account made in the
        // options' suppliers group, then the supplier saved.
        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("descricao", vo.getPessoa().getNome());
        rc.setAttribute("planoConta", StaticObjects.getOpcoesContabeis().getPlanoContaFornecedor());
        rc.setAttribute("cnpj", vo.getPessoa().getComplemento().getCnpj());
        rc.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        // The service builds the supplier's account from the name, the group, the CNPJ and the
        // options; the result is set on the supplier before it is saved.
        vo.setPlanoConta((PlanoConta) ServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta"));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("fornecedor", vo);
        // Only the identifier is kept, and it is read back in a fresh unit of work below.
        fornecedor = ((Fornecedor) CoreServiceFactory.getServiceFornecedor().execute(r, ServiceFornecedor.SAVE_FORNECEDOR)).getIdentificador();

        Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
            PlanoConta c = s.get(Fornecedor.class, fornecedor).getPlanoConta();
            return new Object[]{c.getCodigo(), c.getDescricao(), c.getMarca(), c.getReduzida()};
        });
        // The last child "00003" is followed by "00004" in the group, and reduced code 987654 is
        // followed by 987655.
        assertEquals(grupo + "00004", lido[0]);
        assertEquals("FORNECEDOR DE PAPEL", lido[1]);
        assertEquals(Integer.valueOf(1), lido[2]);
        assertEquals("987655", lido[3]);
    }

    /**
     * A supplier made from the person screen starts with one billing unit, the default, active,
     * with the person's name, address and state registration.
     */
    @Test
    public void fornecedorDaPessoaComUnidadeDeFaturamentoPadrao() throws Exception {
        Complemento complemento = new Complemento();
        complemento.setInscEst("123456789");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FORNECEDOR DE TINTA");
        pessoa.setComplemento(complemento);
        pessoa.setEndereco(new Endereco());
        // As the person screen's link to the supplier screen hands the person on.
        FornecedorFrame[] tela = new FornecedorFrame[1];
        TelasTeste.naEdt(() -> {
            tela[0] = new FornecedorFrame();
            // The unit is built from a person that was never saved, so this test leaves nothing to
            // clean up.
            tela[0].criarUnidadeFaturamentoPadrao(pessoa);
        });

        List unidades = ((mentor.gui.frame.BasePanel) TelasTeste.campo(tela[0], "pnlUnidadesFaturamento")).getList();
        // Exactly one unit is expected, carrying the person's name, state registration and the
        // same address object, with both the active and default flags set to 1.
        assertEquals(1, unidades.size());
        UnidadeFatFornecedor u = (UnidadeFatFornecedor) unidades.get(0);
        assertEquals("FORNECEDOR DE TINTA", u.getDescricao());
        assertEquals("123456789", u.getInscricaoEstadual());
        assertEquals(pessoa.getEndereco(), u.getEndereco());
        assertEquals(Short.valueOf((short) 1), u.getAtivo());
        assertEquals(Short.valueOf((short) 1), u.getUnidadeFatPadrao());
    }
}
