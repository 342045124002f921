/*
 * Test method record for a company, holding descriptive texts and the inspection types it applies
 * to through MetodoEnsaioTpInspecao link rows. The link rows hold the foreign key back to the
 * method, and cascading from the method persists or removes them with it. Equality is by generated
 * id, and no toString override is declared.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "metodo_ensaio")
public class MetodoEnsaio implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_metodo_ensaio")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * descricao, discriminacao and resultado are plain strings with default column mapping, and no
     * length or null constraint is declared for them.
     */
    private String descricao;

    private String discriminacao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String resultado;

    /**
     * Inverse side mapped by MetodoEnsaioTpInspecao.metodoEnsaio, so each link row needs
     * setMetodoEnsaio(this) for id_metodo_ensaio to be written. The list is null on new instances
     * until setTpInspecao is called.
     */
    @OneToMany(mappedBy = "metodoEnsaio", cascade = CascadeType.ALL)
    private List<MetodoEnsaioTpInspecao> tpInspecao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDiscriminacao() {
        return discriminacao;
    }

    public void setDiscriminacao(String discriminacao) {
        this.discriminacao = discriminacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getResultado() {
        return resultado;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }

    public List<MetodoEnsaioTpInspecao> getTpInspecao() {
        return tpInspecao;
    }

    public void setTpInspecao(List<MetodoEnsaioTpInspecao> tpInspecao) {
        this.tpInspecao = tpInspecao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance that still has no id equals no other instance.
        if (!(other instanceof MetodoEnsaio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MetodoEnsaio) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
