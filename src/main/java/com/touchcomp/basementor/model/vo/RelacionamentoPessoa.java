/*
 * Maps one relationship record with a Pessoa. It holds a subject and solution text,
 * classification, priority and origin references, the company, two users, three dates and a
 * protocol number. Scheduled follow-ups are RelacionamentoPessoaLog rows that reference this
 * record. The agendamentos list is their inverse view and cascades every operation to them.
 * toString shows only the linked person, and equality rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "relacionamento_pessoa")
public class RelacionamentoPessoa implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_relacionamento_pessoa")
    private Long identificador;

    /**
     * Keyed by RelacionamentoPessoaLog.relacionamentoPessoa. Cascade ALL means persisting, merging
     * or removing this record does the same to each listed log, but a log gets the foreign key
     * only if its own reference is set. Null until a list is assigned.
     */
    @OneToMany(mappedBy = "relacionamentoPessoa", cascade = CascadeType.ALL)
    private List<RelacionamentoPessoaLog> agendamentos;

    private String assunto;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_marketing")
    private ClassificacaoMarketing classificacaoMarketing;

    /**
     * Day-only column, as is dataRelacionamento. dataCadastro, in between, keeps the time of day
     * as well.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAgendamento;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataRelacionamento;

    private String emailContato;

    private String emailsEnviados;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored as passed in; nothing here generates or checks uniqueness of the number.
     */
    private Long nrProtocolo;

    private String origemRel;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne
    @JoinColumn(name = "id_prioridade_marketing")
    private PrioridadeMarketing prioridadeMarketing;

    @ManyToOne
    @JoinColumn(name = "id_procedencia_solicitacao")
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    private String solucao;

    private Short solucionado;

    /**
     * usuario and usuarioAgendamento are separate Usuario links in columns id_usuario and
     * id_usuario_agendamento. Either may be set without the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne
    @JoinColumn(name = "id_usuario_agendamento")
    private Usuario usuarioAgendamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAgendamentos(List<RelacionamentoPessoaLog> agendamentos) {
        this.agendamentos = agendamentos;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
        this.classificacaoMarketing = classificacaoMarketing;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setDataRelacionamento(Date dataRelacionamento) {
        this.dataRelacionamento = dataRelacionamento;
    }

    public void setEmailContato(String emailContato) {
        this.emailContato = emailContato;
    }

    public void setEmailsEnviados(String emailsEnviados) {
        this.emailsEnviados = emailsEnviados;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setNrProtocolo(Long nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public void setOrigemRel(String origemRel) {
        this.origemRel = origemRel;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public void setPrioridadeMarketing(PrioridadeMarketing prioridadeMarketing) {
        this.prioridadeMarketing = prioridadeMarketing;
    }

    public void setProcedenciaSolicitacao(ProcedenciaSolicitacao procedenciaSolicitacao) {
        this.procedenciaSolicitacao = procedenciaSolicitacao;
    }

    public void setSolucao(String solucao) {
        this.solucao = solucao;
    }

    public void setSolucionado(Short solucionado) {
        this.solucionado = solucionado;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public void setUsuarioAgendamento(Usuario usuarioAgendamento) {
        this.usuarioAgendamento = usuarioAgendamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public Date getDataRelacionamento() {
        return dataRelacionamento;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    /**
     * The text comes only from the linked person, passed as the single argument for the {0}
     * pattern of the shared helper. The subject, dates and id play no part, and an unset person is
     * passed as null.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPessoa()});
    }

    /**
     * Identity wins first. Otherwise a record with a null id is never equal to anything else, and
     * two saved records are equal only when their ids match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelacionamentoPessoa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RelacionamentoPessoa) other).getIdentificador()).isEquals();
    }

    /**
     * Uses the same single input as equals, so equal records hash alike. With a null id the result
     * is the builder's fixed 629 (17*37).
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
