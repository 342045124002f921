/*
 * Tests the client service's CNPJ lookups on a client saved with a CNPJ unique to the run and
 * three billing units. The units are an active non-default one, an active default one and an
 * inactive one. The lookup by CNPJ and state registration returns the unit of that registration
 * when it is active. Without a registration it falls back to the default unit, and for an inactive
 * registration it returns nothing. Objects saved are deleted after the class in reverse order.
 */
package mentorcore.service.impl.cliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.List;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client looked up by its CNPJ, as the imports ask the service: the orders' XML import takes
 * the active billing unit of that state registration, or the client's default one without it; the
 * billing units' import takes the client.
 */
public class ServiceClienteTest {

    /**
     * Filled by salvar in saving order.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // Each object was saved in an earlier unit of work, so it is merged into this
                // session before it is deleted, last saved first.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        // The save gives the argument object its identifier, and that same object is recorded and
        // returned.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * padrao 1 marks the default unit and ativo 1 an active one, as the assertions below rely on.
     */
    private static UnidadeFatCliente unidade(Cliente c, String ie, short padrao, short ativo) throws Exception {
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(c);
        u.setInscricaoEstadual(ie);
        u.setUnidadeFatPadrao(padrao);
        u.setAtivo(ativo);
        return salvar(u);
    }

    private static Object executar(String metodo, CoreRequestContext r) throws Exception {
        return CoreServiceFactory.getServiceCliente().execute(r, metodo);
    }

    @Test
    public void unidadeDeFaturamentoEClientePeloCnpj() throws Exception {
        // "98" plus nanoTime mod 10^12 makes a CNPJ of varying length per run; nanoTime
        // 5000000000123 gives "98123".
        String cnpj = "98" + (System.nanoTime() % 1000000000000L);
        Complemento complemento = new Complemento();
        complemento.setCnpj(cnpj);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("ATACADO IMPORTADO");
        pessoa.setComplemento(salvar(complemento));
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        salvar(cliente);
        UnidadeFatCliente filial = unidade(cliente, "111222333", (short) 0, (short) 1);
        UnidadeFatCliente matriz = unidade(cliente, "444555666", (short) 1, (short) 1);
        unidade(cliente, "777888999", (short) 0, (short) 0);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cnpj", cnpj);
        r.setAttribute("ie", "111222333");
        // The registration picks the non-default unit, even though another unit is the default.
        assertEquals(filial.getIdentificador(), ((UnidadeFatCliente) executar("findUnidadeFatClienteCNPJIE", r)).getIdentificador());
        r.setAttribute("ie", null);
        // Without a registration, the default unit comes back.
        assertEquals(matriz.getIdentificador(), ((UnidadeFatCliente) executar("findUnidadeFatClienteCNPJIE", r)).getIdentificador());
        r.setAttribute("ie", "777888999");
        // An inactive unit's registration yields null rather than the default unit.
        assertNull(executar("findUnidadeFatClienteCNPJIE", r));

        r = new CoreRequestContext();
        // This lookup reads its CNPJ from "cnpjCpf", not "cnpj".
        r.setAttribute("cnpjCpf", cnpj);
        assertEquals(cliente.getIdentificador(), ((Cliente) executar(ServiceCliente.FIND_CLIENTE_POR_CPF_CNPJ, r)).getIdentificador());
    }
}
