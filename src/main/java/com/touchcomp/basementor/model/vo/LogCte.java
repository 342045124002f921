/*
 * Maps one row of table log_cte as a JPA entity. Each row links a Cte, an Empresa, a Pessoa and a
 * SituacaoCte, and holds three time values and a free-text description. The database assigns
 * identificador on insert, and equals and hashCode depend on that value alone, so an instance is
 * distinct from every other instance until it has been persisted.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "log_cte")
public class LogCte implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_cte")
    private Long identificador;

    /**
     * With no fetch attribute, JPA loads the referenced Cte eagerly, together with the log row
     * itself.
     */
    @ManyToOne
    @JoinColumn(name = "id_cte")
    private Cte cte;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Timestamp dataEvento;

    private String descricaoComp;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_resp")
    private Pessoa pessoaResp;

    @ManyToOne
    @JoinColumn(name = "id_situacao_cte")
    private SituacaoCte situacaoCte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cte getCte() {
        return cte;
    }

    public void setCte(Cte cte) {
        this.cte = cte;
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

    public Timestamp getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Timestamp dataEvento) {
        this.dataEvento = dataEvento;
    }

    public String getDescricaoComp() {
        return descricaoComp;
    }

    public void setDescricaoComp(String descricaoComp) {
        this.descricaoComp = descricaoComp;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Pessoa getPessoaResp() {
        return pessoaResp;
    }

    public void setPessoaResp(Pessoa pessoaResp) {
        this.pessoaResp = pessoaResp;
    }

    public SituacaoCte getSituacaoCte() {
        return situacaoCte;
    }

    public void setSituacaoCte(SituacaoCte situacaoCte) {
        this.situacaoCte = situacaoCte;
    }

    @Override
    public boolean equals(Object other) {
        // The same-instance check comes first, so an unsaved log still equals itself even though
        // its id is null.
        if (this == other) {
            return true;
        }
        // A null id means the row was never stored, so two unsaved logs never compare equal. The
        // instanceof test also accepts subclasses that carry the same id.
        if (!(other instanceof LogCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash changes when identificador goes from null to its generated value. A log added
        // to a HashSet before persisting may not be found there afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
