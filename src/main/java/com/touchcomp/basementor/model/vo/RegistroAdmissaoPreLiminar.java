/*
 * Maps registro_admissao_pre_liminar as a JPA entity holding a cpf, a name, birth and admission
 * dates, a creation time, an update timestamp, the company, and the EsocPreEvento records tied to
 * it. It is also typed as InterfaceVOEsocial, so it can be passed wherever that interface is
 * expected. The pre-events own their link and are cascaded from this record. Equality and hashing
 * follow the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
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
@Table(name = "registro_admissao_pre_liminar")
public class RegistroAdmissaoPreLiminar implements Serializable, InterfaceVOEsocial {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_registro_admissao_pre_liminar")
    private Long identificador;

    /**
     * A plain String with no format or uniqueness check in this class.
     */
    private String cpf;

    @Temporal(TemporalType.DATE)
    private Date dataAdmissao;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataNascimento;

    /**
     * No cascade is declared, so the Empresa must already be persistent when this record is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String nome;

    /**
     * This is the inverse side of EsocPreEvento.admissaoPreLiminar and starts as an empty list. A
     * pre-event is linked only when that field is set. CascadeType.ALL persists, merges and
     * deletes pre-events together with this record.
     */
    @OneToMany(mappedBy = "admissaoPreLiminar", cascade = CascadeType.ALL)
    private List<EsocPreEvento> preEventosEsocial = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDataAdmissao() {
        return dataAdmissao;
    }

    public void setDataAdmissao(Date dataAdmissao) {
        this.dataAdmissao = dataAdmissao;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    /**
     * Equal only to itself or to another record with the same non-null identificador. Two unsaved
     * records with the same cpf are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistroAdmissaoPreLiminar) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RegistroAdmissaoPreLiminar) other).getIdentificador()).isEquals();
    }

    /**
     * Uses only the identifier, so the hash of a new record changes once the database assigns its
     * id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
