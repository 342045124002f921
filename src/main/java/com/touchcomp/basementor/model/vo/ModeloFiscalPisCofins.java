/*
 * Maps one row of modelo_fiscal_pis_cofins as a JPA entity. It holds a description, an update
 * time, six Short values and two many-to-one references, incidenciaPisCofins and
 * naturezaBCCredito, each stored as an id_ foreign key. The class only keeps values for other
 * code. Equality and hashing rely on the database-generated identifier, and toString gives the
 * formatter both identifier and description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "modelo_fiscal_pis_cofins")
public class ModeloFiscalPisCofins implements Serializable {

    /**
     * Null until the database generates it on insert, so equality among unsaved instances falls
     * back to reference identity.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_fiscal_pis_cofins")
    private Long identificador;

    private Short ativo;

    private Timestamp dataAtualizacao;

    private String descricao;

    private Short entradaSaida;

    /**
     * The four calcular flags are independent columns, a normal and an St field for each of the
     * two names. Nothing here ties them together, so any combination, including nulls, can be
     * stored.
     */
    private Short calcularCofinsNormal;

    private Short calcularCofinsSt;

    private Short calcularPisNormal;

    private Short calcularPisSt;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * JPQL must name this path naturezaBCCredito, with its capitals, while the column is
     * id_natureza_bc_credito. It loads eagerly by the many-to-one default.
     */
    @ManyToOne
    @JoinColumn(name = "id_natureza_bc_credito")
    private NaturezaBCCredito naturezaBCCredito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCalcularCofinsNormal() {
        return calcularCofinsNormal;
    }

    public void setCalcularCofinsNormal(Short calcularCofinsNormal) {
        this.calcularCofinsNormal = calcularCofinsNormal;
    }

    public Short getCalcularCofinsSt() {
        return calcularCofinsSt;
    }

    public void setCalcularCofinsSt(Short calcularCofinsSt) {
        this.calcularCofinsSt = calcularCofinsSt;
    }

    public Short getCalcularPisNormal() {
        return calcularPisNormal;
    }

    public void setCalcularPisNormal(Short calcularPisNormal) {
        this.calcularPisNormal = calcularPisNormal;
    }

    public Short getCalcularPisSt() {
        return calcularPisSt;
    }

    public void setCalcularPisSt(Short calcularPisSt) {
        this.calcularPisSt = calcularPisSt;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public NaturezaBCCredito getNaturezaBCCredito() {
        return naturezaBCCredito;
    }

    public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
        this.naturezaBCCredito = naturezaBCCredito;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public String toString() {
        // Both identifier and description are passed, so the text differs between models that
        // share a description.
        return ToolBaseMethodsVO.toString("{0} - {1}", new Object[]{getIdentificador(), getDescricao()});
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for any other type, and for every call while this instance has no
        // identifier, even against an instance with equal fields.
        if (!(other instanceof ModeloFiscalPisCofins) || getIdentificador() == null) {
            return false;
        }
        // The other identifier is read through the getter, so a subclass that overrides it is
        // compared by what it returns.
        return new EqualsBuilder().append(getIdentificador(), ((ModeloFiscalPisCofins) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the identifier only, matching equals. It is the same for every
        // unsaved instance and changes once the identifier is set.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
