(ns target-bundle-libs.core
  (:require [clojure.java.io :as io]))

(defn -main
  "Copies each LIB into the directory TARGET and prints the path of each copy."
  [& [target & libs]]
  (if (seq libs)
    (doseq [lib libs]
      (let [copy (io/file target (.getName (io/file lib)))]
        (io/make-parents copy)
        (io/copy (io/file lib) copy)
        (println (str copy))))
    (println "Usage: target-bundle-libs TARGET LIB...")))
