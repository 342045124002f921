/*
 * Handles person requests: each method reads its inputs from named attributes of a
 * CoreRequestContext and hands them to the person DAO. Saving a person that already has an
 * identifier first loads the stored copy and compares them. Changed name, address and registration
 * fields are written as LogPessoa records. The person is then saved, atualizarUnidadeFat runs on
 * it, and the method reports whether any Empresa points at it. Deleting removes the person's logs
 * before the person, and saving a group detaches the persons listed for removal.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.LogPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ClearUtil;

public class PessoaService extends Service {

    /**
     * Each constant holds the exact name of the method of this class it matches, for callers that
     * choose a service method by name, the way PlanoContaGerencialService calls execute with
     * "setarParametrosRelatorio".
     */
    public static final String DELETAR_PESSOA = "deletarPessoa";
    public static final String FIND_PESSOA_CONTEM_TEXTO = "findPessoaContemTexto";
    public static final String SALVAR_PESSOA = "salvarPessoa";
    public static final String FIND_BY_DESCRICAO = "findByDescricao";
    public static final String VERIFICAR_PESSOA = "verificarPessoa";
    public static final String FIND_PESSOA_POR_CNPJ_ATIVO = "findPessoaPorCnpjAtivo";
    public static final String FIND_PESSOA_POR_PASSAPORTE_ATIVO = "findPessoaPorPassaporteAtivo";
    public static final String FIND_PESSOA_POR_CNPJ = "findPessoaPorCnpj";
    public static final String FIND_EMAIL_PESSOA = "findEmailPessoa";
    public static final String SALVAR_GRUPO_PESSOA = "salvarGrupoPessoa";

    public void deletarPessoa(CoreRequestContext request) throws ExceptionService {
        Pessoa p = (Pessoa) request.getAttribute("pessoa");
        // Logs are removed before the person, since each LogPessoa references its person through
        // setPessoa.
        DAOFactory.getInstance().getPessoaDAO().deleteLogsPessoa(p);
        simpleDelete(DAOFactory.getInstance().getPessoaDAO(), p);
    }

    /**
     * The "text" attribute goes to the DAO as given, and its list is returned unchanged.
     */
    public List findPessoaContemTexto(CoreRequestContext request) throws ExceptionService {
        String str = (String) request.getAttribute("text");
        return DAOFactory.getInstance().getPessoaDAO().findPessoaContemTexto(str);
    }

    /**
     * Expects the person under "pessoa" and returns a map holding the saved person under "pessoa"
     * and a Short under "pessoaEmpresa". Change logging runs only for a positive identifier, so a
     * new person is saved with no logs.
     */
    public Object salvarPessoa(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        Pessoa p = (Pessoa) r.getAttribute("pessoa");
        //************************** INICIO TRATAMENTO LOG PESSOA
        if ((p.getIdentificador() != null) && (p.getIdentificador() > 0)) {
            // old is the stored version of the same person, compared field by field against p to
            // find what the caller changed.
            Pessoa old = (Pessoa) simpleFindByPrimaryKey(DAOFactory.getInstance().getPessoaDAO(), p.getIdentificador());
            List logs = new ArrayList();
            // Logs are written only when the new data has both a non-blank CNPJ and a non-blank
            // state registration; otherwise every comparison is skipped, though old is still
            // evicted.
            if (p.getComplemento().getCnpj() != null
                    && p.getComplemento().getCnpj().trim().length() > 0
                    && p.getComplemento().getInscEst() != null
                    && p.getComplemento().getInscEst().trim().length() > 0) {
                // Every check below follows one rule: a log is made only when the value differs
                // ignoring case and the old value was non-blank, so filling a field that was empty
                // records nothing. A changed name is stored under code 3 with the old name.
                if (!p.getNome().equalsIgnoreCase(old.getNome()) && old.getNome() != null && old.getNome().trim().length() > 0) {
                    LogPessoa l = getLogPessoa(p, 3);
                    l.setCodCampo(3);
                    l.setDataAlteracao(new Date());
                    l.setConteudoAnterior(old.getNome());
                    l.setPessoa(p);
                    logs.add(l);
                }
                // Compares the country IBGE codes reached through address, city and UF; each link
                // on both sides must be non-null, and a change is stored under code 4 with the old
                // country code.
                if (p.getEndereco() != null
                        && p.getEndereco().getCidade() != null
                        && p.getEndereco().getCidade().getUf() != null
                        && p.getEndereco().getCidade().getUf().getPais() != null
                        && p.getEndereco().getCidade().getUf().getPais().getCodIbge() != null
                        && old != null
                        && old.getEndereco() != null
                        && old.getEndereco().getCidade() != null
                        && old.getEndereco().getCidade().getUf() != null
                        && old.getEndereco().getCidade().getUf().getPais() != null
                        && old.getEndereco().getCidade().getUf().getPais().getCodIbge() != null
                        && !p.getEndereco().getCidade().getUf().getPais().getCodIbge().
                        equalsIgnoreCase(old.getEndereco().getCidade().getUf().getPais().getCodIbge())
                        && old.getEndereco().getCidade().getUf().getPais().getCodIbge() != null
                        && old.getEndereco().getCidade().getUf().getPais().getCodIbge().trim().length() > 0) {
                    LogPessoa l = getLogPessoa(p, 4);
                    l.setCodCampo(4);
                    l.setDataAlteracao(new Date());
                    l.setConteudoAnterior(old.getEndereco().getCidade().getUf().getPais().getCodIbge());
                    l.setPessoa(p);
                    logs.add(l);
                }
                // Both CNPJ values are compared through ClearUtil.refina rather than as typed,
                // while the raw old value is what gets stored.
                if (!ClearUtil.refina(p.getComplemento().getCnpj()).equalsIgnoreCase(ClearUtil.refina(old.getComplemento().getCnpj()))
                        && old.getComplemento().getCnpj() != null && old.getComplemento().getCnpj().trim().length() > 0) {
                    LogPessoa l;
                    // The length of the refined old value picks the code: 14 characters gives code
                    // 5, any other length, 11 for instance, gives code 6.
                    if (ClearUtil.refina(old.getComplemento().getCnpj()).trim().length() == 14) {
                        l = getLogPessoa(p, 5);
                        l.setCodCampo(5);
                    } else {
                        l = getLogPessoa(p, 6);
                        l.setCodCampo(6);
                    }
                    l.setDataAlteracao(new Date());
                    l.setConteudoAnterior(old.getComplemento().getCnpj());
                    l.setPessoa(p);
                    logs.add(l);
                }
                // A changed city IBGE code is logged under code 8 only when the old person had a
                // non-blank Suframa value; without one, the city change leaves no log.
                if (p.getEndereco() != null
                        && p.getEndereco().getCidade() != null
                        && p.getEndereco().getCidade().getCodIbge() != null
                        && old != null
                        && old.getEndereco() != null
                        && old.getEndereco().getCidade() != null
                        && old.getEndereco().getCidade().getCodIbge() != null
                        && !p.getEndereco().getCidade().getCodIbge().
                        equalsIgnoreCase(old.getEndereco().getCidade().getCodIbge())
                        && old.getComplemento().getSuframa() != null
                        && old.getComplemento().getSuframa().trim().length() > 0) {
                    LogPessoa l = getLogPessoa(p, 8);
                    l.setCodCampo(8);
                    l.setDataAlteracao(new Date());
                    l.setConteudoAnterior(old.getEndereco().getCidade().getCodIbge());
                    l.setPessoa(p);
                    logs.add(l);
                }
                // Suframa is logged under code 9 only when the new value is non-null, so clearing
                // it to null records nothing.
                if (p.getComplemento().getSuframa() != null
                        && !p.getComplemento().getSuframa().equalsIgnoreCase(old.getComplemento().getSuframa())
                        && old.getComplemento().getSuframa() != null && old.getComplemento().getSuframa().trim().length() > 0) {
                    LogPessoa l = getLogPessoa(p, 9);
                    l.setCodCampo(9);
                    l.setDataAlteracao(new Date());
                    l.setConteudoAnterior(old.getComplemento().getSuframa());
                    l.setPessoa(p);
                    logs.add(l);
                }
                // Street, number, complement and district are logged under codes 10 to 13 by the
                // same rule; these call methods directly on p's address fields, so p's address and
                // those fields are expected to be set.
                if (!p.getEndereco().getLogradouro().equalsIgnoreCase(old.getEndereco().getLogradouro())
                        && old.getEndereco().getLogradouro() != null && old.getEndereco().getLogradouro().trim().length() > 0) {
                    LogPessoa l = getLogPessoa(p, 10);
                    l.setCodCampo(10);
                    l.setDataAlteracao(new Date());
                    l.setConteudoAnterior(old.getEndereco().getLogradouro());
                    l.setPessoa(p);
                    logs.add(l);
                }
                if (!p.getEndereco().getNumero().equalsIgnoreCase(old.getEndereco().getNumero())
                        && old.getEndereco().getNumero() != null && old.getEndereco().getNumero().trim().length() > 0) {
                    LogPessoa l = getLogPessoa(p, 11);
                    l.setCodCampo(11);
                    l.setDataAlteracao(new Date());
                    l.setConteudoAnterior(old.getEndereco().getNumero());
                    l.setPessoa(p);
                    logs.add(l);
                }
                if (!p.getEndereco().getComplemento().equalsIgnoreCase(old.getEndereco().getComplemento())
                        && old.getEndereco().getComplemento() != null
                        && old.getEndereco().getComplemento().trim().length() > 0) {
                    LogPessoa l = getLogPessoa(p, 12);
                    l.setCodCampo(12);
                    l.setDataAlteracao(new Date());
                    l.setConteudoAnterior(old.getEndereco().getComplemento());
                    l.setPessoa(p);
                    logs.add(l);
                }
                if (!p.getEndereco().getBairro().equalsIgnoreCase(old.getEndereco().getBairro())
                        && old.getEndereco().getBairro() != null && old.getEndereco().getBairro().trim().length() > 0) {
                    LogPessoa l = getLogPessoa(p, 13);
                    l.setCodCampo(13);
                    l.setDataAlteracao(new Date());
                    l.setConteudoAnterior(old.getEndereco().getBairro());
                    l.setPessoa(p);
                    logs.add(l);
                }
                // All logs gathered in this call are stored together, before the person itself is
                // saved.
                saveOrUpdateCollection(logs);
            }
            // The person read for the log leaves the session, where the one saved takes its place.
            DAOFactory.getInstance().getPessoaDAO().evict(old);
        }
        //************************** FIM TRATAMENTO LOG PESSOA
        p = (Pessoa) simpleSave(DAOFactory.getInstance().getPessoaDAO(), p);
        // Runs after the save, so atualizarUnidadeFat receives the instance simpleSave returned;
        // it is reached through CoreDAOFactory rather than DAOFactory.
        updateUnidadesFat(p);
        //******** TRATAMENTO DE EMPRESAS INICIO **************//
        Short pessoaEmpresa = verificarPessoaEmpresa(p);
        //******** TRATAMENTO DE EMPRESAS FIM **************//
        HashMap hash = new HashMap();
        // pessoaEmpresa is 1 when any Empresa refers to the saved person, 0 otherwise.
        hash.put("pessoaEmpresa", pessoaEmpresa);
        hash.put("pessoa", p);
        return hash;
    }

    public Object findByDescricao(CoreRequestContext context) throws ExceptionDatabase {
        String text = (String) context.getAttribute("texto");
        return DAOFactory.getInstance().getPessoaDAO().findByDescricao(text);
    }

    public Boolean verificarPessoa(CoreRequestContext r) {
        Long idPessoa = (Long) r.getAttribute("idPessoa");
        Boolean b = DAOFactory.getInstance().getPessoaDAO().verificarPessoa(idPessoa);
        return b;
    }

    /**
     * Passes "cnpj" to findPessoaCnpjAtiva; findPessoaPorCnpj below reads the same attribute but
     * calls findPessoaCnpj.
     */
    public Object findPessoaPorCnpjAtivo(CoreRequestContext r) {
        String cnpj = (String) r.getAttribute("cnpj");
        return DAOFactory.getInstance().getPessoaDAO().findPessoaCnpjAtiva(cnpj);
    }

    public Object findPessoaPorPassaporteAtivo(CoreRequestContext r) {
        String passaporte = (String) r.getAttribute("passaporte");
        return DAOFactory.getInstance().getPessoaDAO().findPessoaPassaporteAtiva(passaporte);
    }

    public Object findPessoaPorCnpj(CoreRequestContext r) {
        String cnpj = (String) r.getAttribute("cnpj");
        return DAOFactory.getInstance().getPessoaDAO().findPessoaCnpj(cnpj);
    }

    /**
     * The request is ignored, since the DAO query takes no arguments.
     */
    public List findEmailPessoa(CoreRequestContext request) {
        return DAOFactory.getInstance().getPessoaDAO().findEmailPessoa();
    }

    /**
     * Reuses the log existLog returns for this person and field code, so a field changed again
     * gets that record's content replaced rather than a second record added. Only when none exists
     * is a new LogPessoa made, and the caller fills all its fields.
     */
    private LogPessoa getLogPessoa(Pessoa p, int codCampo) {
        LogPessoa l = DAOFactory.getInstance().getLogPessoaDAO().existLog(p, codCampo);
        if (l == null) {
            l = new LogPessoa();
        }
        return l;
    }

    private void updateUnidadesFat(Pessoa p) throws ExceptionDatabase {
        CoreDAOFactory.getInstance().getDAOPessoa().atualizarUnidadeFat(p);
    }

    /**
     * Saves the group from "grupoPessoas", then sets the group of each person in "listToDelete" to
     * null and saves them in one collection call, so those persons are detached rather than
     * deleted. The list must be present, though it may be empty.
     */
    public Object salvarGrupoPessoa(CoreRequestContext r) throws ExceptionService {
        GrupoPessoas grupoPessoas = (GrupoPessoas) r.getAttribute("grupoPessoas");
        List<Pessoa> listToDelete = (List<Pessoa>) r.getAttribute("listToDelete");
        grupoPessoas = (GrupoPessoas) Service.simpleSave(DAOFactory.getInstance().getGrupoPessoasDAO(), grupoPessoas);
        for (Pessoa p : listToDelete) {
            p.setGrupoPessoas(null);
        }
        Service.saveOrUpdateCollection(listToDelete);
        return grupoPessoas;
    }

    /**
     * Looks up Empresa records whose pessoa property is p; a null or empty result gives 0,
     * anything else 1.
     */
    private Short verificarPessoaEmpresa(Pessoa p) throws ExceptionService {
        List ret = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOEmpresa(), "pessoa", p, 0, "identificador", true);
        if (ret != null && !ret.isEmpty()) {
            return 1;
        } else {
            return 0;
        }
    }

}
